/*
 * Reuses the BLE CWRGB downlight's manifest for its gateway version and re-keys its resource to
 * the gateway code.
 */
package com.dradafen.iot.manifest.gateway;

import com.dradafen.iot.manifest.light.ble.CWRGBDownLightManifest;

/**
 * The gateway's CWRGB downlight "0404001101": the BLE CWRGB downlight's controls, without the BLE
 * show group and BLE remote, and like the gateway night light without a group page.
 */
public class CWRGBDownLightGatewayManifest extends CWRGBDownLightManifest {

    /**
     * These setters run after every init hook of the parent constructor.
     */
    public CWRGBDownLightGatewayManifest() {
        setCanCreateShowGroup(false);
        setSupportBleRemoteControl(false);
    }

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        deviceConfig.groupActivityClass = null;
        // Moves the entry that super.initDeviceRes filed under "0204001101".
        moveResources("0204001101", "0404001101");
    }
}
