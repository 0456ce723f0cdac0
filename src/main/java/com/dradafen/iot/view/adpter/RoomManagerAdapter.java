/*
 * A BaseQuickAdapter over ItemBean whose layout is chosen by the caller; that layout must contain
 * item_title, item_icon and item_view for convert to bind.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.ItemBean;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The rooms of RoomMoveDialog: a room's name, checked when itemCheck is set; a tap on the row is
 * reported as a child click on item_view.
 */
public class RoomManagerAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public RoomManagerAdapter(int layoutResId, List<ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        helper.setText(R.id.item_title, item.itemTitle)
                .setImageResource(R.id.item_icon, item.itemCheck ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal)
                .addOnClickListener(R.id.item_view);
    }
}
