// Stand-in for the maker's SDK: a room record of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class RoomModel {
    private int roomId;
    private int homeId;
    private String roomName;
    /** 1 is the home's default room. */
    private int roomType;
    private String roomIcon;

    public int getRoomId() { return roomId; }
    public void setRoomId(int roomId) { this.roomId = roomId; }
    public int getHomeId() { return homeId; }
    public void setHomeId(int homeId) { this.homeId = homeId; }
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public int getRoomType() { return roomType; }
    public void setRoomType(int roomType) { this.roomType = roomType; }
    public String getRoomIcon() { return roomIcon; }
    public void setRoomIcon(String roomIcon) { this.roomIcon = roomIcon; }

    @Override
    public String toString() { return "RoomModel{" + roomId + "," + roomName + "}"; }
}
