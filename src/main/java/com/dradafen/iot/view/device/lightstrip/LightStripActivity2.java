/*
 * Reuses the shared control page with the colour flag on and COLORFUL_LIGHT_STRIP as its settings
 * type, both set in the constructor.
 */
package com.dradafen.iot.view.device.lightstrip;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;

/** A light strip's (or strip group's) page: on/off, brightness, colour and its modes. */
public class LightStripActivity2 extends DeviceControlActivity {
    public LightStripActivity2() {
        color = true;
        settingType = SettingActivity.SettingType.COLORFUL_LIGHT_STRIP;
    }
}
