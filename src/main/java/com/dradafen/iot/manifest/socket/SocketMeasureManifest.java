/*
 * Metering socket manifest: takes the Wi-Fi socket's whole configuration and re-keys its resource
 * entry to this product's code.
 */
package com.dradafen.iot.manifest.socket;

/**
 * Metering socket "0101000402", described like the Wi-Fi socket.
 */
public class SocketMeasureManifest extends SocketManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // Must follow super.initDeviceRes(), since the parent's setup runs first; moveResources
        // gets the parent's code, then this product's.
        moveResources("0101000202", "0101000402");
    }
}
