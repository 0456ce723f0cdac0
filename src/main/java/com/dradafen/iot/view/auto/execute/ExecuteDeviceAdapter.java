/*
 * Binds room-page items to cards and flips their pick flag in place on the item, so the list
 * holding the items sees the change.
 */
package com.dradafen.iot.view.auto.execute;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manager.icon.IconResolver;
import com.dradafen.iot.view.auto.execute.bean.ExecuteDeviceItem;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The devices and groups of one room that can be picked as actions, with their check marks.
 */
public class ExecuteDeviceAdapter extends BaseQuickAdapter<ExecuteDeviceItem, BaseViewHolder> {

    public ExecuteDeviceAdapter(List<ExecuteDeviceItem> data) {
        super(R.layout.item_card_condition_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExecuteDeviceItem item) {
        // The room name is looked up on every bind rather than stored on the item.
        helper.setImageResource(R.id.item_icon, IconResolver.getIconRes(item.getProductId(), item.getType()))
                .setText(R.id.item_title, item.getName())
                .setText(R.id.item_room, AppHelper.getRoomName(item.getRoomId()))
                .setImageResource(R.id.item_check, item.isSelected() ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal);
    }

    public void toggleSelected(int position) {
        ExecuteDeviceItem item = getItem(position);
        // The flag is flipped on the shared item itself, and then only that row is redrawn.
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
    }

    /** Devices and groups may share an id, so the type is part of it. */
    @Override
    public long getItemId(int position) {
        ExecuteDeviceItem item = getItem(position);
        // Type 1, id 42 gives 100000042 and type 2, id 42 gives 200000042; keys stay distinct only
        // for ids from 0 below 100000000. A missing item gets -1 - position, which is negative.
        return item == null ? -1 - position : item.getType() * 100000000L + item.getId();
    }
}
