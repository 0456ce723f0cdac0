// Stand-in for the maker's SDK: the SDK cache, read straight from the in-memory cloud (current home's records).
package com.dradafen.sdk.cache;

import com.dradafen.sdk.Cloud;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;
import com.dradafen.smart.manager.model.HomeLimier;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.RoomModel;
import com.dradafen.smart.manager.model.UserModel;
import com.dradafen.smart.manager.model.VirtualDevice;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    public UserModel getUser() {
        return Cloud.user();
    }

    public int getUserId() {
        return Cloud.data().user.userId;
    }

    public int getCurrentHomeId() {
        return Cloud.data().currentHomeId;
    }

    public List<HomeModel> getHomeList() {
        return Cloud.homes();
    }

    public HomeModel getHomeForId(int homeId) {
        return Cloud.home(homeId);
    }

    public HomeLimier getHomeLimier() {
        return Cloud.data().homeLimit;
    }

    /** The home's rooms, default room (type 1) first. */
    public List<RoomModel> getRoomList(int homeId) {
        return Cloud.rooms(homeId);
    }

    public RoomModel getRoomForId(int roomId) {
        return Cloud.room(roomId);
    }

    public int getDefaultRoomId(int homeId) {
        for (RoomModel room : Cloud.rooms(homeId)) {
            if (room.getRoomType() == 1) return room.getRoomId();
        }
        return 0;
    }

    public List<DeviceModel> getDeviceList() {
        return Cloud.devices(getCurrentHomeId());
    }

    public DeviceModel getDeviceForId(int deviceId) {
        DeviceModel device = Cloud.device(deviceId);
        return device != null && device.getHomeId() == getCurrentHomeId() ? device : null;
    }

    public List<GroupModel> getGroupList() {
        return Cloud.groups(getCurrentHomeId());
    }

    public GroupModel getGroupForId(int groupId) {
        GroupModel group = Cloud.group(groupId);
        return group != null && group.getHomeId() == getCurrentHomeId() ? group : null;
    }

    public List<VirtualDevice> getVirtualList() {
        List<VirtualDevice> list = new ArrayList<>();
        for (VirtualDevice virtual : Cloud.data().virtualDevices) {
            DeviceModel main = Cloud.device(virtual.getMainDeviceId());
            if (main != null && main.getHomeId() == getCurrentHomeId()) list.add(virtual);
        }
        return list;
    }
}
