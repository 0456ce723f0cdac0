/*
 * Metering wall plug manifest: reuses the Wi-Fi socket's configuration and re-keys its resource
 * entry to this product's code.
 */
package com.dradafen.iot.manifest.socket;

/**
 * Metering wall plug "0101000502", described like the Wi-Fi socket.
 */
public class WallPlugMeasureManifest extends SocketManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // Runs after the parent's setup so there is an entry to re-key from "0101000202".
        moveResources("0101000202", "0101000502");
    }
}
