/*
 * Shows a list of homes in a dialog 85% of the screen wide, with one BaseQuickAdapter row per
 * HomeBean. The adapter exists from the constructor on, so the owner can attach the item listener
 * before show. The manage listener is only stored until onCreate binds the button.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.HomeBean;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;

import java.util.List;

/**
 * The user's homes, the current one checked, with a "manage homes" button under them. Taps on a
 * home and on the button go to the listeners the owner sets; the owner closes the dialog.
 */
public class HomeListDialog extends BaseDialog {

    private final HomeAdapter adapter;
    private View.OnClickListener manageListener;

    public HomeListDialog(Context context, List<HomeBean> homes) {
        super(context);
        // Created here rather than in onCreate so that setOnItemClickListener can be called before
        // the dialog is shown.
        adapter = new HomeAdapter(homes);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Replaces any earlier listener; null makes the manage button do nothing.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.manageListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ui_home_list);
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_home_manage).setOnClickListener(v -> {
            // The field is read at tap time, so a listener set after show still takes effect.
            if (manageListener != null) manageListener.onClick(v);
        });
    }

    static class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

        HomeAdapter(List<HomeBean> data) {
            super(R.layout.item_ui_home, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeBean item) {
            helper.setText(R.id.item_name, item.getName());
            helper.setText(R.id.item_hint, item.getHint());
            // Only a home whose getHomeCurrent() is exactly 1 gets the check mark; any other value
            // leaves it off.
            helper.setVisible(R.id.item_check, item.getHomeCurrent() == 1);
        }
    }
}
