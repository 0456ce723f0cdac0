/*
 * Runs the chandelier setup, then calls moveResources to put its entry under the fan light's code.
 */
package com.dradafen.iot.manifest.light.nvc;

/**
 * Fan light "0109000601", whose light is described like the chandelier (dimmer scenes 3-6).
 */
public class NVCFanLightManifest extends NVCChandelierLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0104001801", "0109000601");
    }
}
