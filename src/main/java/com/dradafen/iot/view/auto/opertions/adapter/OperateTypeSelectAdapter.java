/*
 * Binds each ItemBean row of the item_execute_type layout. It sets the title, the visibility of
 * the content text and the content text's value.
 */
package com.dradafen.iot.view.auto.opertions.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;

import java.util.List;

public class OperateTypeSelectAdapter extends BaseQuickAdapter<ItemBean,BaseViewHolder> {

    public OperateTypeSelectAdapter(@Nullable List<ItemBean> data) {
        super(R.layout.item_execute_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean bean) {
        baseViewHolder.setText(R.id.item_title,bean.itemTitle);
        baseViewHolder.setVisible(R.id.item_content,bean.itemContentVisible);
        // Only a null itemHint falls back to the common_clock_page_un_set string. A non-null hint
        // is shown as it is, even when it is empty.
        if(null == bean.itemHint){
            baseViewHolder.setText(R.id.item_content,R.string.common_clock_page_un_set);
        }else {
            baseViewHolder.setText(R.id.item_content,bean.itemHint);
        }
    }
}
