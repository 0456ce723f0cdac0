package com.dradafen.iot.view.device.screen;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;

/** A smart screen's page; its settings show the system version and the system update. */
public class SmartScreenActivity extends DeviceControlActivity {
    public SmartScreenActivity() {
        settingType = SettingActivity.SettingType.SMART_SCREEN;
    }
}
