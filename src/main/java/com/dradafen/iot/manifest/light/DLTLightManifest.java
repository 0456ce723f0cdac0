/*
 * Runs the Wi-Fi CW light's setup first, then calls moveResources from that light's code to this
 * product's code, so the two products are configured alike.
 */
package com.dradafen.iot.manifest.light;

import com.dradafen.iot.manifest.light.wifi.CWLightManifest;

/**
 * Wi-Fi light "0104000F01", a CW light: described like the Wi-Fi CW light.
 */
public class DLTLightManifest extends CWLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0104000401", "0104000F01");
    }
}
