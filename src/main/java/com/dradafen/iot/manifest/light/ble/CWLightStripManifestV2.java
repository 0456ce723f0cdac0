/*
 * Builds the first strip's setup, then calls moveResources to put its entry under this strip's
 * code.
 */
package com.dradafen.iot.manifest.light.ble;

/**
 * Second BLE CW light strip "0204002001", described like the first.
 */
public class CWLightStripManifestV2 extends CWLightStripManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0204001901", "0204002001");
    }
}
