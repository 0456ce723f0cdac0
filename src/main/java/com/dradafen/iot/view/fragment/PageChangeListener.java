/*
 * Keeps two HomeFragment fields, deviceListFragment and currentRoomId, matching the page the room
 * pager shows. The callback reacts to the user paging. It also registers an observer on the pager
 * adapter in its constructor, so the same update re-runs whenever the adapter reports a full data
 * change, such as a new room list. homePagerAdapter must already exist when this is constructed.
 */
package com.dradafen.iot.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps HomeFragment's current device list and room id in step with the selected room page, also
 * when the pages change (another home, rooms added or removed).
 */
class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final HomeFragment fragment;

    PageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
        // Only onChanged is overridden, so just notifyDataSetChanged-style updates trigger a
        // resync; the item-range notifications fall through to the default no-op methods.
        fragment.homePagerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onPageSelected(fragment.vpDevice.getCurrentItem());
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // With no pages there is no fragment to read a room from, so both fields are reset to null
        // and 0.
        int count = fragment.homePagerAdapter.getCount();
        if (count == 0) {
            fragment.deviceListFragment = null;
            fragment.currentRoomId = 0;
            return;
        }
        // Clamps a stale position after pages were removed: with count 3 and a current item of 4,
        // page 2 is used.
        fragment.deviceListFragment = (DeviceListFragment) fragment.homePagerAdapter.getItem(Math.min(position, count - 1));
        fragment.currentRoomId = fragment.deviceListFragment.getRoomId();
    }
}
