/*
 * Moves the socket entry to the Wi-Fi code, then stores that same object under the BLE code, so
 * both codes share one resource instance.
 */
package com.dradafen.iot.manifest.socket;

/**
 * GB socket "0101000101" (Wi-Fi) and "0201000101" (BLE), described like the Wi-Fi socket.
 */
public class GBSocketManifest extends SocketManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0101000202", "0101000101");
        deviceConfig.mDeviceResourceMap.put("0201000101", deviceConfig.mDeviceResourceMap.get("0101000101"));
    }
}
