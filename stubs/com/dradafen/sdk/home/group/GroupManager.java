// Stand-in for the maker's SDK: group calls of the in-memory cloud.
package com.dradafen.sdk.home.group;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManager {
    public void registerGroupStatusListener(OnGroupStatusListener listener) {
        Cloud.register(OnGroupStatusListener.class, listener);
    }

    public void removeGroup(int groupId, ResultCallBack<Integer> callback) {
        GroupModel group = found(groupId, callback);
        if (group == null) return;
        if (!Cloud.isHomeAdmin(group.getHomeId())) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        Cloud.data().groups.remove(group);
        Cloud.ok(callback, groupId);
        Cloud.fire(OnGroupStatusListener.class, l -> l.onGroupRemoved(groupId, group.getGroupName()));
    }

    /** Makes a group (type 3: a light show group) of the devices, in the first one's room; answers its id. */
    public void createGroup(String name, String pid, int groupType, int[] deviceIds, ResultCallBack<Integer> callback) {
        DeviceModel first = deviceIds.length == 0 ? null : Cloud.device(deviceIds[0]);
        if (first == null || !Cloud.isHomeAdmin(first.getHomeId())) {
            Cloud.fail(callback, first == null ? Cloud.ERR_NOT_FOUND : Cloud.ERR_NO_PERMISSION, "cannot create the group");
            return;
        }
        int groupId = 1;
        for (GroupModel group : Cloud.data().groups) groupId = Math.max(groupId, group.getGroupId() + 1);
        Map<String, Object> record = new HashMap<>();
        record.put("groupId", groupId);
        record.put("homeId", first.getHomeId());
        record.put("roomId", first.getRoomId());
        record.put("groupName", name);
        record.put("groupPid", pid);
        record.put("groupType", groupType);
        record.put("createTime", System.currentTimeMillis());
        List<Map<String, Integer>> members = new ArrayList<>();
        for (int id : deviceIds) members.add(Collections.singletonMap("did", id));
        record.put("groupDeviceList", members);
        Cloud.data().groups.add(Cloud.GSON.fromJson(Cloud.GSON.toJson(record), GroupModel.class));
        int created = groupId;
        Cloud.ok(callback, created);
        Cloud.fire(OnGroupStatusListener.class, l -> l.onGroupAdded(created, name));
    }

    /** Moves a group to another room of its home. */
    public void moveGroup(int groupId, int roomId, ResultCallBack<Integer> callback) {
        GroupModel group = found(groupId, callback);
        if (group != null) Cloud.moveToRoom(group.getHomeId(), roomId, () -> group.setRoomId(roomId), callback);
    }

    private static GroupModel found(int groupId, ResultCallBack<?> callback) {
        GroupModel group = Cloud.group(groupId);
        if (group == null) Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "group " + groupId + " not found");
        return group;
    }
}
