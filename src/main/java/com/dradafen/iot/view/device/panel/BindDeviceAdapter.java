/*
 * Renders each ItemBean as one list row that shows its title and a hint colored by the item's
 * check flag.
 */
package com.dradafen.iot.view.device.panel;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.data.bean.ItemBean;

import java.util.List;

public class BindDeviceAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public BindDeviceAdapter(int layoutResId, List<ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        // The hint takes the first color when itemCheck is true, which Control8KeyActivity sets
        // for keys with no bind, and the second color otherwise.
        helper.setText(R.id.item_title, item.getItemTitle())
                .setTextColor(R.id.item_hint, Color.parseColor(
                        item.itemCheck ? "#4FB3FE" : "#999999"))
                .setText(R.id.item_hint, item.itemHint);
    }
}
