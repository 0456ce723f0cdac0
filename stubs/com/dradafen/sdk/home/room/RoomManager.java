// Stand-in for the maker's SDK: room calls of the in-memory cloud.
package com.dradafen.sdk.home.room;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;
import com.dradafen.smart.manager.model.RoomModel;

public class RoomManager {
    public void registerRoomStatusListener(OnRoomStatusListener listener) {
        Cloud.register(OnRoomStatusListener.class, listener);
    }

    public void addRoom(int homeId, String roomName, ResultCallBack<RoomModel> callback) {
        if (!admin(homeId, callback)) return;
        int id = 0;
        for (RoomModel room : Cloud.data().rooms) id = Math.max(id, room.getRoomId());
        RoomModel room = new RoomModel();
        room.setRoomId(id + 1);
        room.setHomeId(homeId);
        room.setRoomName(roomName);
        room.setRoomType(2);
        room.setRoomIcon("1");
        Cloud.data().rooms.add(room);
        Cloud.ok(callback, room);
        Cloud.fire(OnRoomStatusListener.class, l -> l.onRoomAdded(room.getRoomId(), roomName));
    }

    public void renameRoom(int roomId, String roomName, ResultCallBack<RoomModel> callback) {
        RoomModel room = found(roomId, callback);
        if (room == null || !admin(room.getHomeId(), callback)) return;
        room.setRoomName(roomName);
        Cloud.ok(callback, room);
        Cloud.fire(OnRoomStatusListener.class, l -> l.onRoomInfoChanged(roomId, roomName));
    }

    /** Deletes a room other than the default one; its devices and groups go to the default room. */
    public void removeRoom(int roomId, ResultCallBack<Integer> callback) {
        RoomModel room = found(roomId, callback);
        if (room == null || !admin(room.getHomeId(), callback)) return;
        if (room.getRoomType() == 1) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "the default room stays");
            return;
        }
        int defaultRoomId = Cloud.rooms(room.getHomeId()).get(0).getRoomId();
        for (DeviceModel device : Cloud.devices(room.getHomeId())) {
            if (device.getRoomId() == roomId) device.setRoomId(defaultRoomId);
        }
        for (GroupModel group : Cloud.groups(room.getHomeId())) {
            if (group.getRoomId() == roomId) group.setRoomId(defaultRoomId);
        }
        Cloud.data().rooms.remove(room);
        Cloud.ok(callback, roomId);
        Cloud.fire(OnRoomStatusListener.class, l -> l.onRoomRemoved(roomId, room.getRoomName()));
    }

    private static RoomModel found(int roomId, ResultCallBack<?> callback) {
        RoomModel room = Cloud.room(roomId);
        if (room == null) Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "room " + roomId + " not found");
        return room;
    }

    private static boolean admin(int homeId, ResultCallBack<?> callback) {
        if (Cloud.isHomeAdmin(homeId)) return true;
        Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
        return false;
    }
}
