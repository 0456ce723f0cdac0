/*
 * Keeps two parallel lists, fragments and roomIds, rebuilt from the SDK cache by loadRooms at
 * construction and on every notifyDataChanged. getItemId reports the room id and containsItem
 * checks it. This lets ViewPager2 tell which pages survived a reload and which to drop, while
 * getCount and getItem give callers the same lists by position.
 */
package com.dradafen.iot.view.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dradafen.iot.view.fragment.DeviceListFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's pages: one DeviceListFragment per room of the current home, default room first.
 * A page's item id is its room id; notifyDataChanged re-reads the rooms and keeps the pages of the
 * rooms that stay.
 */
public class DevicePagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<Integer> roomIds = new ArrayList<>();

    public DevicePagerAdapter(FragmentActivity activity) {
        super(activity);
        loadRooms();
    }

    private void loadRooms() {
        // The old lists are copied before clearing so existing fragments can be matched by room
        // id; for example, rooms [5, 7] reloaded as [7, 9] keep the fragment for 7, create one for
        // 9 and drop 5.
        List<Fragment> oldFragments = new ArrayList<>(fragments);
        List<Integer> oldRoomIds = new ArrayList<>(roomIds);
        fragments.clear();
        roomIds.clear();
        for (RoomModel room : SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId())) {
            int index = oldRoomIds.indexOf(room.getRoomId());
            fragments.add(index >= 0 ? oldFragments.get(index) : DeviceListFragment.newInstance(room.getRoomId()));
            roomIds.add(room.getRoomId());
        }
    }

    public void notifyDataChanged() {
        loadRooms();
        // loadRooms must run before notifyDataSetChanged so ViewPager2 reads the new ids and
        // counts.
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the held instance rather than a new one, so a page whose room survives a reload
        // keeps its fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return roomIds.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // The cast turns the long back into an int, so contains boxes an Integer that can equal
        // the stored ones; a boxed Long would never match.
        return roomIds.contains((int) itemId);
    }
}
