/*
 * Click handler for the confirm button that takes a long-pressed automation tile off the home
 * page. It holds the adapter and the position captured when the dialog was built, then asks the
 * fragment to remove that automation.
 */
package com.dradafen.iot.view.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradafen.smart.bean.result.WisdomModel;

/**
 * Confirm of "remove this automation from the home page" for the long-pressed tile.
 */
class QuickCancelCallback implements View.OnClickListener {
    private final HomeFragment fragment;
    private final BaseQuickAdapter adapter;
    /**
     * Captured at construction, so if the list changes while the dialog is open this may point at
     * another item or past the end.
     */
    private final int position;

    QuickCancelCallback(HomeFragment fragment, BaseQuickAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // BaseQuickAdapter.getItem returns null for a position out of range, which the null check
        // below turns into a no-op.
        WisdomModel wisdom = (WisdomModel) adapter.getItem(position);
        if (wisdom != null) {
            fragment.removeFromHomePage(wisdom.getWisdom().getWisdomIcon(), wisdom.getWisdom().getWid());
        }
    }
}
