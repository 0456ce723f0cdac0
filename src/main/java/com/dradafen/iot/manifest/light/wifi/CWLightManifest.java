/*
 * Runs the BLE CW bulb setup, then calls moveResources to put its entry under the Wi-Fi code.
 * Several Wi-Fi lights start from this entry.
 */
package com.dradafen.iot.manifest.light.wifi;

import com.dradafen.iot.manifest.light.ble.BleCWBulbManifest;

/**
 * Wi-Fi CW light "0104000401", described like its BLE sibling, the CW bulb: lightness and colour
 * temperature, scenes 3-6, on/off automation.
 */
public class CWLightManifest extends BleCWBulbManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0204000401", "0104000401");
    }
}
