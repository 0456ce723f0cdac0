// Stand-in for the maker's SDK: one member device of a group (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class GroupDevice {
    private int did;
    /** 3 and 4 mark a member that is being removed or failed to join. */
    private int groupDeviceStatus;

    public GroupDevice() {
    }

    public GroupDevice(int did) {
        this.did = did;
    }

    public int getDid() { return did; }
    public int getGroupDeviceStatus() { return groupDeviceStatus; }
}
