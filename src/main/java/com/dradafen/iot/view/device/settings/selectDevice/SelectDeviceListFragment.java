/*
 * Shows one room's slice of the cached selection list in a RecyclerView page, or the whole list
 * when the room id is 0. Selection state lives only in the JSON stored under the preference key
 * data_select_device. A click reads that JSON, flips the clicked entry, writes it back and posts
 * event 22238; every subscribed page then reloads from the cache on the main thread. The room id
 * comes from the arguments set in newInstance and read in initView2, and setupAdapter filters by
 * it, so an unread id falls back to 0 and the whole list.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import com.dradafen.iot.common.AppUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.GroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDeviceListFragment extends BaseFragment {


    Unbinder unbinder;
    RecyclerView rvDevice;

    private SelectDeviceAdapter adapter;
    private int roomId;
    /**
     * Replaced on each load rather than changed in place; for room 0 it is the deserialized cache
     * list itself.
     */
    private List<SelectDeviceItem> devices = new ArrayList<>();


    @Override
    protected void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectDeviceItem item = SelectDeviceListFragment.this.adapter.getItem(position);
                if (item == null) return;
                // Disabled entries only show a toast and leave the cache untouched.
                if (item.disabled) {
                    AppUtil.showToast(R.string.x0456);
                    return;
                }
                // Only type 1 entries can be empty groups. Selecting an empty one is blocked, but
                // an entry that is already selected can still be deselected.
                if (item.type == 1) {
                    boolean emptyGroup = isEmptyGroup(item);
                    if (!item.selected && emptyGroup) {
                        AppUtil.showToast(R.string.scene_group_nodevice);
                        return;
                    }
                }
                // Reads the cache fresh rather than using the adapter's list, so the write-back
                // keeps the entries of every room, not just this page.
                String cacheSelectData = (String) SpUtil.get(context, "data_select_device", "");
                List<SelectDeviceItem> selectDevices = GsonHelper.getInstance().fromJson(cacheSelectData, new TypeToken<List<SelectDeviceItem>>() {
                }.getType());
                //整理所有选择数据
                final SelectDeviceItem clickItem = SelectDeviceListFragment.this.adapter.getData().get(position);
                for (SelectDeviceItem selectDevice : selectDevices) {
                    // Matches cached entries by id alone and sets each one to the opposite of the
                    // clicked item's state. For example, a clicked item with selected=false makes
                    // every cached entry with that id true.
                    if (selectDevice.id == clickItem.id) {
                        selectDevice.selected = !clickItem.selected;
                    }
                }
                String cacheData = GsonHelper.getInstance().toJson(selectDevices);
                SpUtil.put(context, "data_select_device", cacheData);
                // Event 22238 makes every subscribed page, this one included, reload through
                // refreshDevices, so the adapter rows pick up the new state from the cache.
                EventBus.getDefault().post(CacheKeys.createHolder(22238));
            }
        });
    }

    @Override
    protected void setupAdapter() {
        devices = loadDevices(roomId);
        adapter = new SelectDeviceAdapter(devices);
        adapter.setHasStableIds(true);
        adapter.openLoadAnimation();
        // The adapter shows this view when the loaded list is empty, for example for a room with
        // no cached entries.
        View emptyView = LayoutInflater.from(App.getInstance()).inflate(R.layout.base_layout_empty, null);
        adapter.setEmptyView(emptyView);
        rvDevice.setAdapter(adapter);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) rvDevice.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Reloads from the cache for the current room and swaps the list into the adapter; a failure
     * is printed and the old rows stay.
     */
    public void refreshDevices() {
        try {
            LogUtil2.d("DeviceListFragment", "deviceAllChange() called");
            devices = loadDevices(roomId);
            adapter.setNewData(devices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return this.roomId;
    }

    /**
     * True when the selected visible stored entries for this room are at least as many as the
     * visible items on the page. An empty page always returns false.
     */
    public boolean isAllSelected() {
        if (adapter.getData().size() == 0) return false;
        String cacheSelectData = (String) SpUtil.get(context, "data_select_device", "");
        List<SelectDeviceItem> selectDevices = GsonHelper.getInstance().fromJson(cacheSelectData, new TypeToken<List<SelectDeviceItem>>() {
        }.getType());
        int count = 0;
        for (SelectDeviceItem item : adapter.getData()) {
            if (!item.hidden) count++;
        }
        int selectedCount = 0;
        //整理所有选择数据
        for (SelectDeviceItem selectDevice : selectDevices) {
            if (!selectDevice.selected || selectDevice.hidden) continue;
            // Room 0 counts selected entries from every room; any other room counts only entries
            // with its own roomId.
            if (roomId != 0 && selectDevice.roomId != roomId) continue;
            selectedCount++;
        }
        // Hidden entries are left out of both counts, so 3 visible items with 2 selected plus 1
        // hidden selected entry gives 2 < 3.
        return selectedCount >= count;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onPreCreateView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil2.d("DeviceListFragment", "onDestroy() called " + this + " curRid=[" + roomId + "]");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.d("DeviceListFragment", "onDestroyView() called" + this);
        // Releases the RecyclerView binding; unbinding a second time throws, because the binding
        // has already cleared its target.
        unbinder.unbind();
    }

    ///////////////////////////////////////////EventBus//////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        LogUtil2.d("DeviceListFragment", this + "onEventMainThread() called with: event = [" + event + "] rid= [" + roomId + "]");
        if (event == null) return;
        // Only event 22238 is handled; other codes are ignored.
        switch (event.what) {
            case 22238:
                refreshDevices();
                break;
        }
    }

    /**
     * Room 0 gets the whole cached list, sorted by sortOrder and then sortTime. Any other room
     * gets a new list of the entries with that roomId, in stored order and unsorted.
     */
    public List<SelectDeviceItem> loadDevices(int selectRoomId) {
        List<SelectDeviceItem> devices = new ArrayList<>();
        String cacheSelectData = (String) SpUtil.get(context, "data_select_device", "");
        List<SelectDeviceItem> selectDevices = GsonHelper.getInstance().fromJson(cacheSelectData, new TypeToken<List<SelectDeviceItem>>() {
        }.getType());
        if (selectRoomId == 0) {
            devices = selectDevices;
        } else {
            for (SelectDeviceItem selectDevice : selectDevices) {
                if (selectDevice.roomId == selectRoomId) devices.add(selectDevice);
            }
        }
        //前台页 进行排序
        if (selectRoomId == 0) {
            try {
                // Any exception here is printed and the list is returned as it stands.
                Collections.sort(devices);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return devices;
    }

    /**
     * The fragment_room_id key is what initView2 and the pager adapter read back to tell the pages
     * apart.
     */
    public static SelectDeviceListFragment newInstance(int rid, int index, int selectDataType) {
        LogUtil2.d("DeviceListFragment", "newInstance() called with: rid = [" + rid + "], index = [" + index + "] selectDataType=[" + selectDataType + "]");
        SelectDeviceListFragment deviceFragment = new SelectDeviceListFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_room_id", rid);
        args.putInt("fragment_room_index", index);
        args.putInt("fragment_data_type", selectDataType);
        deviceFragment.setArguments(args);
        return deviceFragment;
    }


    @Override
    protected View initView2(LayoutInflater inflater, ViewGroup container) {
        // The room id defaults to 0, the all-devices page, when the argument is missing.
        // ButterKnife then binds rvDevice from the inflated root.
        rootView = inflater.inflate(R.layout.fragment_condition_device_list, container, false);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getInt("fragment_room_id", 0);
            args.getInt("fragment_data_type", 1);
            LogUtil2.d("DeviceListFragment", "initView() called with: curRid = [" + roomId + "]");
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * True when the group is not in the SDK cache, has a null device list, or yields no device
     * ids. Type 2 items are never empty groups.
     */
    private boolean isEmptyGroup(SelectDeviceItem item) {
        if (item.type == 2) return false;

        GroupModel group = SYSdk.getCacheInstance().getGroupForId(item.id);
        if (group == null || group.getGroupDeviceList() == null || AppHelper.getGroupDeviceIds(group).size() == 0) {
            return true;
        }
        return false;
    }

}
