/*
 * Receives the home-list reload that follows removing devices, groups or rooms. On success it
 * clears the kept device states for the removed device ids, empties the group id cache, and posts
 * two EventMessage ids in order. On error it only logs, so nothing is cleared and no event is
 * posted.
 */
package com.dradafen.iot;

import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.event.DeviceListEvent;
import com.dradafen.iot.support.GroupIdCache;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;
import com.manridy.applib.utils.LogUtil2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Answer of the home-list reload asked for after devices (type 2), groups (type 1) or rooms were
 * removed: forgets what the app kept for the removed items and lets the home page redraw.
 */
public class HomeListCallback implements ResultCallBack<List<HomeModel>> {
    private final DeviceListEvent event;

    public HomeListCallback(DeviceListEvent event) {
        this.event = event;
    }

    @Override
    public void onSuccess(List<HomeModel> homes) {
        // Only type 2 carries device ids to forget. Any other type, or data that is not a List,
        // goes straight to the group cache.
        if (event.getType() == 2 && event.getData() instanceof List) {
            for (Object id : (List<?>) event.getData()) {
                // Entries that are not Integer are skipped, so a list of Long ids clears nothing.
                if (id instanceof Integer) {
                    DeviceState.clearCacheStatus((Integer) id);
                }
            }
        }
        GroupIdCache.getInstance().clear();
        EventBus.getDefault().post(CacheKeys.createHolder(10006));
        EventBus.getDefault().post(CacheKeys.createHolder(22222));
    }

    @Override
    public void onError(String code, String msg) {
        LogUtil2.e("HomeListCallback", "home list after " + event + " failed: " + code + " " + msg);
    }
}
