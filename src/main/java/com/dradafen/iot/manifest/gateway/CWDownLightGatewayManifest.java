/*
 * Reuses the BLE CW downlight's manifest for its gateway version and re-keys its resource to the
 * gateway code.
 */
package com.dradafen.iot.manifest.gateway;

import com.dradafen.iot.manifest.light.ble.CWDownLightManifest;

/**
 * The gateway's CW downlight "0404001201": the BLE CW downlight's controls, without the BLE show
 * group and BLE remote, and like the gateway night light without a group page.
 */
public class CWDownLightGatewayManifest extends CWDownLightManifest {

    public CWDownLightGatewayManifest() {
        // These run after every init hook of the parent constructor.
        setCanCreateShowGroup(false);
        setSupportBleRemoteControl(false);
    }

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        deviceConfig.groupActivityClass = null;
        // Moves the entry that super.initDeviceRes just filed under the BLE code.
        moveResources("0204001201", "0404001201");
    }
}
