// Stand-in for the maker's SDK: a device record of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

import com.dradafen.smart.manager.cmd.type.WirelessType;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceModel {
    private int deviceId;
    private int homeId;
    private int roomId;
    private int mainDeviceId;
    private int locaDid;
    private String productId;
    private String deviceName;
    private String deviceMac;
    private String systemVer;
    private int deviceStatus;
    private int localStatus;
    private int edgeStatus;
    /** The edge device this device is attached to, 0 when none. */
    private int edgeId;
    private int attribute;
    private int bleAttribute;
    private boolean admin = true;
    private boolean deviceShared;
    private int sortNum;
    private int unDefaultRoomSortNum;
    private long createTime;
    private Map<String, String> deviceAttrs = new LinkedHashMap<>();
    private Map<String, String> deviceProperty = new LinkedHashMap<>();

    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public int getHomeId() { return homeId; }
    public void setHomeId(int homeId) { this.homeId = homeId; }
    public int getRoomId() { return roomId; }
    public void setRoomId(int roomId) { this.roomId = roomId; }
    public int getMainDeviceId() { return mainDeviceId; }
    public int getLocaDid() { return locaDid; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceMac() { return deviceMac; }
    public void setDeviceMac(String deviceMac) { this.deviceMac = deviceMac; }
    public String getSystemVer() { return systemVer; }
    public int getDeviceStatus() { return deviceStatus; }
    public void setDeviceStatus(int deviceStatus) { this.deviceStatus = deviceStatus; }
    public int getLocalStatus() { return localStatus; }
    public void setLocalStatus(int localStatus) { this.localStatus = localStatus; }
    public int getEdgeStatus() { return edgeStatus; }
    public void setEdgeStatus(int edgeStatus) { this.edgeStatus = edgeStatus; }
    public int getEdgeId() { return edgeId; }
    public void setEdgeId(int edgeId) { this.edgeId = edgeId; }
    public int getAttribute() { return attribute; }
    public int getBleAttribute() { return bleAttribute; }
    public boolean isAdmin() { return admin; }
    public boolean isDeviceShared() { return deviceShared; }
    public int getSortNum() { return sortNum; }
    public void setSortNum(int sortNum) { this.sortNum = sortNum; }
    public int getUnDefaultRoomSortNum() { return unDefaultRoomSortNum; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }

    /** State attributes, key to string value; a control command writes here. */
    public Map<String, String> getDeviceAttrs() {
        if (deviceAttrs == null) deviceAttrs = new LinkedHashMap<>();
        return deviceAttrs;
    }

    public Map<String, String> getDeviceProperty() {
        if (deviceProperty == null) deviceProperty = new LinkedHashMap<>();
        return deviceProperty;
    }

    /** From the product id's link byte (see WirelessType.of). */
    public WirelessType getWirelessType() { return WirelessType.of(productId); }

    public boolean isGateway() {
        WirelessType type = getWirelessType();
        return type == WirelessType.BLE_GETAWAY || type == WirelessType.ZIGBEE_GATEWAY || type == WirelessType.BLE_AND_ZIGBEE_GATEWAY;
    }

    /** Product type 0x11 is the edge (local hub) device. */
    public boolean isEdgeDevice() { return productId != null && productId.length() >= 8 && "11".equals(productId.substring(6, 8)); }

    public boolean isBleDevice() { return getWirelessType() == WirelessType.BLE_MESH; }

    public boolean isMeshDevice() { return isBleDevice() && mainDeviceId == 0; }

    @Override
    public String toString() { return "DeviceModel{" + deviceId + "," + deviceName + "," + productId + "," + deviceAttrs + "}"; }
}
