/*
 * Describes the BLE remote through initPlainRes, using the settings page and the grey remote icon.
 */
package com.dradafen.iot.manifest;

import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

/**
 * BLE remote control "020C000201". It sleeps between key presses (StateHelper marks it asleep
 * when it goes offline), has no on/off of its own and offers nothing to automation.
 */
public class BleRemoteControlManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_infrared_telecontrol_gray, "020C000201");
        // The only manifest here that sets the low-power flag.
        deviceConfig.isLowPowerDevice = true;
    }
}
