/*
 * Binds ItemBean rows that show a title, with the hint row's look chosen by mode.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.data.bean.ItemBean;

/**
 * 描述：定时适配器
 */
public class ClockItemAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    /**
     * A mode of 0 shows the hint text; 1 makes the hint and the next arrow invisible but keeps
     * their space; any other value leaves them as the layout or an earlier bind left them.
     */
    private int mode;

    protected ClockItemAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        LogUtil2.logInfo(TAG, "convert() called with: helper = [" + helper + "], item = [" + item + "]");
        helper.setText(R.id.item_title, item.itemTitle);
        // A recycled holder keeps whatever visibility an earlier bind set, because mode 0 sets the
        // hint text without making it visible again.
        if (mode == 0) {
            helper.setText(R.id.item_hint, item.itemHint);
        } else if (mode == 1) {
            helper.setVisible(R.id.item_hint, false);
            helper.setVisible(R.id.item_next, false);
        }
    }
}
