// Stand-in for the maker's SDK: the devices attached to an edge (local hub) device.
package com.dradafen.smart.bean.result;

import java.util.ArrayList;
import java.util.List;

public class EdgeResult {
    private List<EdgeDevice> deviceList = new ArrayList<>();

    public EdgeResult(List<EdgeDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<EdgeDevice> getDeviceList() { return deviceList; }

    public static class EdgeDevice {
        private int deviceId;
        private String deviceName;
        private String productId;
        private int edgeStatus;

        public EdgeDevice(int deviceId, String deviceName, String productId, int edgeStatus) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.productId = productId;
            this.edgeStatus = edgeStatus;
        }

        public int getDeviceId() { return deviceId; }
        public String getDeviceName() { return deviceName; }
        public String getProductId() { return productId; }
        public int getEdgeStatus() { return edgeStatus; }
    }
}
