// Stand-in for the maker's SDK: a device mode notice (home notice action 7).
package com.dradafen.smart.bean.request;

public class DeviceMode {
    private int deviceId;
    private int mode;

    public int getDeviceId() { return deviceId; }
    public int getMode() { return mode; }
}
