/*
 * Binds each ItemBean row to a layout chosen by the caller. It shows the row's title and picks a
 * selected or unselected icon from the row's check flag.
 */
package com.dradafen.iot.view.auto.opertions.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;

import java.util.List;

public class ModeSelectAdapter extends BaseQuickAdapter<ItemBean,BaseViewHolder> {
    public ModeSelectAdapter(@Nullable List<ItemBean> data, int resId) {
        super(resId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean bean) {
        baseViewHolder.setText(R.id.item_title,bean.itemTitle);
        // The icon is chosen only when the row is bound, so a row must be rebound after its
        // itemCheck flag changes for the icon to swap.
        baseViewHolder.setImageResource(R.id.item_check,bean.itemCheck?R.mipmap.ic_day_select:R.mipmap.ic_day_normal );
    }
}
