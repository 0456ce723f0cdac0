/*
 * Records each app bar state change on the home fragment and turns pull to refresh on or off from
 * it.
 */
package com.dradafen.iot.view.fragment;

import android.view.View;

import com.dradafen.iot.ui.AppBarStateChangeListener;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the home page's app-bar state; pull to refresh works only while the bar is expanded and
 * the device list is not in edit mode.
 */
class AppBarOffsetListener extends AppBarStateChangeListener {
    private final HomeFragment fragment;

    AppBarOffsetListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Stored even when refresh is left untouched, so the fragment always holds the latest
        // state.
        fragment.appBarState = state;
        // The refresh layout may not exist yet. While the toolbar is not visible, the refresh
        // setting is left as it was.
        if (fragment.mRefreshLayout != null && fragment.mToolbar.getVisibility() == View.VISIBLE) {
            fragment.mRefreshLayout.setEnableRefresh(state == State.EXPANDED);
        }
    }
}
