/*
 * Runs the BLE CW downlight's setup, then calls moveResources so its entry sits under this
 * product's code.
 */
package com.dradafen.iot.manifest.light.ble;

/**
 * BLE CW magnetic track light "0204001301", described like the BLE CW downlight.
 */
public class CWMagneticLightManifest extends CWDownLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0204001201", "0204001301");
    }
}
