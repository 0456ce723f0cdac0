/*
 * Single zero-fire switch manifest: reuses the single wall switch's configuration and re-keys its
 * resource entry to this product's code.
 */
package com.dradafen.iot.manifest.switchs;

/**
 * Single BLE zero-fire wall switch "0203000101", described like the single wall switch.
 */
public class ZeroFireSwitchManifest extends SwitchManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // Must follow super, which puts the entry under "0103000102".
        moveResources("0103000102", "0203000101");
    }
}
