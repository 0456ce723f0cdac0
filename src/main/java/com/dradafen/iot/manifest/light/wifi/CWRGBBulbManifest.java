/*
 * Runs the BLE CWRGB bulb setup, then calls moveResources to put its entry under the Wi-Fi code,
 * keeping everything else as inherited.
 */
package com.dradafen.iot.manifest.light.wifi;

import com.dradafen.iot.manifest.light.ble.BleCWRGBBulbManifest;

/**
 * Wi-Fi CWRGB bulb "0104000E01", described like its BLE sibling: lightness, colour temperature
 * and colour, scenes 3-10, on/off automation.
 */
public class CWRGBBulbManifest extends BleCWRGBBulbManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0204000E01", "0104000E01");
    }
}
