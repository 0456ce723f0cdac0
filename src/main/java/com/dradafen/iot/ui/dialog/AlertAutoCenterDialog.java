/*
 * Shows WisdomModel entries in a 3-column grid that the user can reorder by long-press drag. The
 * grid is first filled from a JSON list cached in MMKV, sorted by WisdomCacheManager's stored
 * order. A list request with the home-page flag set then goes to SYSdk, and its result goes to
 * AlertAutoCenterResultCallback. Taps on the backdrop and the content area, and item child clicks,
 * go to separate listener classes that hold this dialog. The OK button wired in the view binding
 * saves the new order.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.MmkvUtil;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.recycler.ItemSelectionHelper;
import com.dradafen.iot.ui.recycler.RecyclerItemListener;
import com.dradafen.iot.view.adpter.AutoHomeAdapter;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.wisdom.QueryWisdomParameter;
import com.dradafen.smart.bean.result.WisdomModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlertAutoCenterDialog extends BaseDialog {

    TextView mItemTitle;
    RecyclerView mRvAuto;
    View mLine;
    TextView mAlertOk;
    RelativeLayout mRlParent;
    RelativeLayout mRlContent;

    /**
     * Package-private so the binding's OK handler can read the current, possibly dragged, order.
     */
    AutoHomeAdapter adapter;

    Handler handler = new Handler();

    public AlertAutoCenterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_auto_center);
        // This fills the view fields through AlertAutoCenterDialog_ViewBinding. It must run before
        // mRvAuto or mAlertOk is used.
        ButterKnife.bind(this);
        AppHelper.resetState();
        // Starts with an empty list so the grid can be attached before any data arrives.
        adapter = new AutoHomeAdapter(R.layout.item_dialog_auto, 1, new ArrayList<>());
        mRvAuto.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ItemSelectionHelper helper = new ItemSelectionHelper(adapter, false, false);
        helper.setDragEnabled(true);
        // Drag is enabled on the helper, but it is started by hand from the long-press listener
        // below.
        ItemTouchHelper touchHelper = new ItemTouchHelper(helper);
        touchHelper.attachToRecyclerView(mRvAuto);

        mRvAuto.addOnItemTouchListener(new RecyclerItemListener(mRvAuto) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // A long press starts dragging that item and relabels the OK button.
                touchHelper.startDrag(viewHolder);
                mAlertOk.setText(R.string.common_btn_sure);
            }
        });
        mRvAuto.setAdapter(adapter);

        // The default empty string means there is no cache, and parsing is skipped.
        String autoContent = (String) MmkvUtil.get("auto_mmkv_key", CacheKeys.getUserHomeAutoCacheKey(), "");
        if (!TextUtils.isEmpty(autoContent))
            loadWisdomList(autoContent);
        mRlParent.setOnClickListener(new AlertAutoCenterDismissListener(this));
        mRlContent.setOnClickListener(new AlertAutoCenterEmptyClickListener(this));
        adapter.setOnItemChildClickListener(new AlertAutoCenterItemClickListener(this));
        QueryWisdomParameter wisdomParameter = new QueryWisdomParameter();
        wisdomParameter.setSupportHomePage(true);
        SYSdk.getWisdomInstance().getWisdomList(wisdomParameter, new AlertAutoCenterResultCallback(this));
    }

    /**
     * Parses the JSON into a list, applies the stored order and replaces the adapter data. A parse
     * or sort exception is printed and the grid keeps its current contents.
     */
    void loadWisdomList(String value) {
        try {
            Type type = new TypeToken<List<WisdomModel>>() {
            }.getType();
            List<WisdomModel> wisdomModelList = new Gson().fromJson(value, type);
            WisdomCacheManager.getInstance().sortByStoredOrder(wisdomModelList);
            adapter.setNewData(wisdomModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
