/*
 * Builds the first fan lamp's entry, then calls moveResources to put it under this product's code.
 */
package com.dradafen.iot.manifest.light;

/**
 * Second Wi-Fi fan lamp "0109000401", described like the first.
 */
public class Fanlmp2Manifest extends FanLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0109000101", "0109000401");
    }
}
