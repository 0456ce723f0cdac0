/*
 * Reuses the shared control page unchanged; the constructor only selects STUDY_LAMP as the
 * settings type, before any lifecycle method runs.
 */
package com.dradafen.iot.view.device.lamp;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;

/** A lamp's page: on/off; its settings page offers the rest timer and eye protection. */
public class LampActivity extends DeviceControlActivity {
    public LampActivity() {
        settingType = SettingActivity.SettingType.STUDY_LAMP;
    }
}
