/*
 * Tab configuration strategy used by TabLayoutMediator to set each room tab's label from the room
 * that backs its page.
 */
package com.dradafen.iot.view.fragment;


import com.dradafen.iot.helper.AppHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names each room tab of the home page after the room of its page.
 */
class TabConfigListener implements TabLayoutMediator.TabConfigurationStrategy {
    private final HomeFragment fragment;

    TabConfigListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The pager adapter's item id is the room id; it is cast to int for getRoomName, which
        // drops the upper bits of any id beyond int range.
        tab.setText(AppHelper.getRoomName((int) fragment.homePagerAdapter.getItemId(position)));
    }
}
