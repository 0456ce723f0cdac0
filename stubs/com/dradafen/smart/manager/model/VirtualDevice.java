// Stand-in for the maker's SDK: a virtual (sub-channel) device record (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class VirtualDevice {
    private int deviceId;
    private int mainDeviceId;

    public int getDeviceId() { return deviceId; }
    public int getMainDeviceId() { return mainDeviceId; }
}
