/*
 * Takes the smart gateway's description unchanged and re-keys it to the duplex code.
 */
package com.dradafen.iot.manifest.gateway;

/**
 * Duplex gateway "0412000101", described like the smart gateway: its settings page, no status
 * and nothing for automation.
 */
public class DuplexGatewayManifest extends SmartGatewayManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // The parent entry exists only after super.initDeviceRes has run.
        moveResources("0410000101", "0412000101");
    }
}
