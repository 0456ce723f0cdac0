/*
 * Binds each ItemBean row of the item_execute_switch_op layout. It shows the row's title, then
 * either its hint or a fallback string.
 */
package com.dradafen.iot.view.auto.opertions.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;

import java.util.List;

public class SwitchOpSelectAdapter extends BaseQuickAdapter<ItemBean,BaseViewHolder> {
    public SwitchOpSelectAdapter(@Nullable List<ItemBean> data) {
        super(R.layout.item_execute_switch_op, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean bean) {
        baseViewHolder.setText(R.id.item_title,bean.itemTitle);
        // TextUtils.isEmpty treats a null hint and an empty hint alike, so both fall back to
        // common_clock_page_un_set. This differs from the null-only check in
        // OperateTypeSelectAdapter.
        if(!TextUtils.isEmpty(bean.itemHint)){
            baseViewHolder.setText(R.id.item_content,bean.itemHint);
        }else {
            baseViewHolder.setText(R.id.item_content,R.string.common_clock_page_un_set);
        }
    }
}
