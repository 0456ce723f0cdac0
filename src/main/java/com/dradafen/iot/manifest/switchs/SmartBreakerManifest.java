/*
 * Smart breaker manifest: reuses the single wall switch's configuration and re-keys its resource
 * entry to this product's code.
 */
package com.dradafen.iot.manifest.switchs;

/**
 * Smart circuit breaker "0103000901", described like the single wall switch.
 */
public class SmartBreakerManifest extends SwitchManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // SwitchManifest.initDeviceRes() puts the entry under "0103000102", so this call must come
        // after super.
        moveResources("0103000102", "0103000901");
    }
}
