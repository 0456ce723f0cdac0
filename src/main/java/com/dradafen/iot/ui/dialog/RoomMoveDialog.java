/*
 * Dialog listing rooms from the given ItemBean list. A tap on an item's item_view reports its
 * position to the listener and cancels the dialog, while the cancel text only cancels. Touches
 * outside the window do not close it.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.view.adpter.RoomManagerAdapter;

import java.util.List;

public class RoomMoveDialog extends BaseDialog {

    private Context context;
    private List<ItemBean> items;
    private TextView cancelView;
    private RecyclerView roomList;

    private RoomMoveDialog.OnRoomSelectListener listener;

    public RoomMoveDialog(Context context, List<ItemBean> itemBeans, RoomMoveDialog.OnRoomSelectListener listener) {
        super(context);
        this.context = context;
        this.items = itemBeans;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_move_device);
        roomList = findViewById(R.id.rv_room);
        cancelView = findViewById(R.id.tv_cancel);

        // The adapter draws each entry with item_move_device from the list as given.
        BaseQuickAdapter<ItemBean, BaseViewHolder> adapter = new RoomManagerAdapter(R.layout.item_move_device, this.items);
        // A vertical list, not reversed.
        roomList.setLayoutManager(new LinearLayoutManager(roomList.getContext(), LinearLayoutManager.VERTICAL, false));
        roomList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item_view child acts, and the dialog is cancelled even with no
                // listener.
                if (view.getId() == R.id.item_view) {
                    if (listener != null) {
                        // The listener gets the clicked position, not the ItemBean.
                        listener.onItemClick(position);
                    }
                    cancel();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomMoveDialog.this.cancel();
            }
        });

        // Taps outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        // Window enter and exit use the dialogWindowAnim style.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Receives the index of the chosen room in the list.
     */
    public interface OnRoomSelectListener {
        void onItemClick(int index);
    }
}
