// Stand-in for the maker's SDK: a home record of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class HomeModel {
    private int homeId;
    private String homeName;
    /** 0 owner, 1 admin, 9 member. */
    private int userType;
    private boolean superAdmin;
    private String homeWallpaper = "1";
    private int homeCurrent;
    private int roomCount;
    private int deviceCount;
    /** True while the user has only been invited to this home (see the invitation message). */
    private boolean invited;

    public int getHomeId() { return homeId; }
    public void setHomeId(int homeId) { this.homeId = homeId; }
    public String getHomeName() { return homeName; }
    public void setHomeName(String homeName) { this.homeName = homeName; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public boolean isSuperAdmin() { return superAdmin; }
    public void setSuperAdmin(boolean superAdmin) { this.superAdmin = superAdmin; }
    public String getHomeWallpaper() { return homeWallpaper; }
    public void setHomeWallpaper(String homeWallpaper) { this.homeWallpaper = homeWallpaper; }
    public int getHomeCurrent() { return homeCurrent; }
    public void setHomeCurrent(int homeCurrent) { this.homeCurrent = homeCurrent; }
    public int getRoomCount() { return roomCount; }
    public void setRoomCount(int roomCount) { this.roomCount = roomCount; }
    public int getDeviceCount() { return deviceCount; }
    public void setDeviceCount(int deviceCount) { this.deviceCount = deviceCount; }
    public boolean isInvited() { return invited; }
    public void setInvited(boolean invited) { this.invited = invited; }

    @Override
    public String toString() { return "HomeModel{" + homeId + "," + homeName + "}"; }
}
