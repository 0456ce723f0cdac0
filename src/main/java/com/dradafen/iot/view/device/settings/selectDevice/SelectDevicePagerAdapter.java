/*
 * Supplies the pages of the selection pager, all built once in the constructor. The first is an
 * all-devices page with room id 0, followed by one page per room of the current home whose room
 * type is not 1. Each page's room id, read back from its arguments, serves as its item id, as its
 * title source and as part of the tag that FragmentPagerAdapter uses to find a fragment for reuse.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

public class SelectDevicePagerAdapter extends FragmentPagerAdapter {
    List<SelectDeviceListFragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    /**
     * Read only when the constructor creates the pages, so a later setSelectDataType call affects
     * no existing page.
     */
    private int selectDataType = 1;

    public SelectDevicePagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragments.clear();
        //首页默认添加一个所有设备Fragment
        List<RoomModel> rooms = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId());
        // Counts only the room pages added, so the first room page gets index 0 even though the
        // all-devices page already sits at position 0.
        int roomIndex = 0;
        fragments.add(SelectDeviceListFragment.newInstance(0, 0, selectDataType));
        for (RoomModel room : rooms) {
            if (room.getRoomType() != 1) {
                fragments.add(SelectDeviceListFragment.newInstance(room.getRoomId(), roomIndex, selectDataType));
                roomIndex++;
            }
        }
        super.notifyDataSetChanged();
        LogUtil2.d("SupperFragmentPagerAdap", "init() called mFragmentList.size()=" + fragments.size());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The all-devices page gets id 0 and each room page gets its room id, so ids stay distinct as
     * long as room ids are nonzero and unique.
     */
    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = fragment.getArguments();
        long id;
        if (bundle != null) {
            Log.d("SupperFragmentPagerAdap", "getItemId() called with: id = [" + bundle.getInt("fragment_room_id") + "]");
            id = bundle.getInt("fragment_room_id");
        } else {
            // Fragments from newInstance always have arguments, so this fallback isn't used for
            // them.
            id = fragment.hashCode();
        }
        return id;
    }

    /**
     * Falls back to 0, the all-devices id, when a fragment has no arguments.
     */
    public int getRoomIdAt(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = fragment.getArguments();
        int roomId = 0;
        if (bundle != null) {
            roomId = bundle.getInt("fragment_room_id",0);
        }
        return roomId;
    }

    public void setSelectDataType(int dataType) {
        this.selectDataType = dataType;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int roomId = getRoomIdAt(position);
        if (roomId == 0) {
            return App.getInstance().getString(R.string.main_page_tab_my_device);
        }
        return AppHelper.getRoomName(roomId);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        long id = getItemId(position);
        // Rebuilds, for logging only, the tag under which FragmentPagerAdapter stores the page's
        // fragment, so the log shows whether a page is being reused. The actual lookup happens in
        // the superclass call.
        String tag = "android:switcher:" + container.getId() + ":" + id;
        LogUtil2.d("SupperFragmentPagerAdap", "instantiateItem name=" + tag + " 查找fragment=" + fragmentManager.findFragmentByTag(tag));
        return super.instantiateItem(container, position);
    }
}
