/*
 * Describes the Wi-Fi infrared remote through initPlainRes, using the settings page and grey
 * remote icon.
 */
package com.dradafen.iot.manifest;

import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

/**
 * Wi-Fi infrared remote "010A000A01". It has no on/off of its own and offers nothing to
 * automation.
 */
public class IRControlManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        // Shares the BLE remote's icon, but unlike it is not marked low-power.
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_infrared_telecontrol_gray, "010A000A01");
    }
}
