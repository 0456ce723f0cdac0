// Stand-in for the maker's SDK: a device group record of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupModel {
    private int groupId;
    private int homeId;
    private int roomId;
    private String groupName;
    private String groupPid;
    /** 3 is a show group. */
    private int groupType;
    private int groupLocalId;
    private int sortNum;
    private int unDefaultRoomSortNum;
    private long createTime;
    private List<GroupDevice> groupDeviceList = new ArrayList<>();
    private Map<String, String> groupProperty = new LinkedHashMap<>();

    public int getGroupId() { return groupId; }
    public int getHomeId() { return homeId; }
    public int getRoomId() { return roomId; }
    public void setRoomId(int roomId) { this.roomId = roomId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupPid() { return groupPid; }
    public int getGroupType() { return groupType; }
    public int getGroupLocalId() { return groupLocalId; }
    public int getSortNum() { return sortNum; }
    public int getUnDefaultRoomSortNum() { return unDefaultRoomSortNum; }
    public long getCreateTime() { return createTime; }

    public List<GroupDevice> getGroupDeviceList() {
        if (groupDeviceList == null) groupDeviceList = new ArrayList<>();
        return groupDeviceList;
    }

    public Map<String, String> getGroupProperty() {
        if (groupProperty == null) groupProperty = new LinkedHashMap<>();
        return groupProperty;
    }

    @Override
    public String toString() { return "GroupModel{" + groupId + "," + groupName + "}"; }
}
