/*
 * Reuses the shared control page unchanged; the constructor only selects SWAN_LAMP as the settings
 * type, before any lifecycle method runs.
 */
package com.dradafen.iot.view.device.lamp;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;

/** A swan lamp's page: on/off; its settings page offers the rest reminder and memory. */
public class SwanLampActivity extends DeviceControlActivity {
    public SwanLampActivity() {
        settingType = SettingActivity.SettingType.SWAN_LAMP;
    }
}
