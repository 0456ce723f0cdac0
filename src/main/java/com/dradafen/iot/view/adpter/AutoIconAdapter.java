/*
 * Shows a list of choosable icons as rows, each with a title, an icon and a check mark; only the
 * row at selectedPosition shows the check.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;

/**
 * 描述：自动化选择图标适配器
 */
public class AutoIconAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    /**
     * Holds the index of the row that shows the check mark. It defaults to 0, so the first row is
     * checked until the value changes.
     */
    private int selectedPosition;

    protected AutoIconAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        // Compares the holder's layout position, not an item id, so the check follows whichever
        // row currently sits at that index.
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.item_name,item.itemTitle)
                .setImageResource(R.id.item_icon,item.itemIcon)
                .setVisible(R.id.item_check,layoutPosition==selectedPosition);
    }


}
