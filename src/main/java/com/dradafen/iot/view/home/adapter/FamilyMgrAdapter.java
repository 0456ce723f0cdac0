/*
 * Adapter for the home management list. It draws each HomeBean as either a section header or a
 * home row, chosen by its type. Header and home rows share one layout, and only the styling
 * differs between them.
 */
package com.dradafen.iot.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.HomeBean;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The home management list: header rows (type 0) and home rows (type 1, with their room and device
 * hint and a check on the current home).
 */
public class FamilyMgrAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public FamilyMgrAdapter(List<HomeBean> data) {
        super(R.layout.item_ui_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean item) {
        // Any type other than 1 is drawn as a header.
        boolean home = item.getType() == 1;
        helper.setText(R.id.item_name, item.getName())
                .setTextColor(R.id.item_name, home ? 0xFF222222 : 0xFF888888)
                .setText(R.id.item_hint, item.getHint())
                .setGone(R.id.item_hint, home)
                .setVisible(R.id.item_check, home && item.getHomeCurrent() == 1);
    }
}
