/*
 * A plain getter-and-setter holder for a remote's bind type and the ids of its bound devices.
 */
package com.dradafen.iot.data.bean;

import java.util.List;

/**
 * What a BLE remote was bound to: the bind type (2 over the mesh, 0 through the cloud) and the
 * bound device ids.
 */
public class BleRemoteBindBean {
    private int bindType;
    private List<Integer> deviceInfoList;

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    /**
     * Null until it is set; the list is returned as stored, not copied.
     */
    public List<Integer> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<Integer> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }
}
