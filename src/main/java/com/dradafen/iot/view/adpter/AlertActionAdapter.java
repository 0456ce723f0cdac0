/*
 * Binds Item objects to item_ui_action rows via BaseQuickAdapter. The selected flag lives on each
 * mutable item, so selection is kept in the data and convert just mirrors it.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;

import java.util.List;

/**
 * Rows of an action sheet: each item's text, with a check mark on the selected one.
 */
public class AlertActionAdapter extends BaseQuickAdapter<AlertActionAdapter.Item, BaseViewHolder> {

    public AlertActionAdapter(List<Item> data) {
        super(R.layout.item_ui_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        helper.setText(R.id.item_title, item.text);
        // setVisible keeps the check mark's space when hidden, so every row keeps the same width
        // whether checked or not.
        helper.setVisible(R.id.item_check, item.selected);
    }

    /**
     * Selects the item at the position and clears every other one.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getData().size(); i++) {
            // A position outside the list, such as -1, clears every item.
            getData().get(i).selected = i == position;
        }
        // A full refresh is used because up to two rows change and their positions are not
        // tracked.
        notifyDataSetChanged();
    }

    public static class Item {
        public final String text;
        /**
         * value and index are carried for whoever handles the pick; this adapter reads only text
         * and selected.
         */
        public final String value;
        public final int index;
        public boolean selected;

        public Item(String text, String value, int index, boolean selected) {
            this.text = text;
            this.value = value;
            this.index = index;
            this.selected = selected;
        }
    }
}
