/*
 * Binds each RecommendBean to an item_recommend row: itemIcon, a drawable resource, becomes the
 * icon view's background and itemTitle its text, both set on one holder chain.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.RecommendBean;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The recommended automations: a picture with the title over it.
 */
public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {

    public RecommendAdapter(List<RecommendBean> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        helper.setBackgroundRes(R.id.item_icon, item.itemIcon)
                .setText(R.id.item_title, item.itemTitle);
    }
}
