/*
 * Turns a tap on the memory toggle into a command that sets memory to the opposite of the current
 * status1. Taps are ignored while control is blocked or no device state is loaded, and any
 * exception thrown while sending is only printed.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.DeviceHelper;

class MemoryToggleClickListener implements View.OnClickListener {

    final SettingActivity settingActivity;

    MemoryToggleClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        if (settingActivity.isControlBlocked()) {
            return;
        }
        DeviceState state = settingActivity.deviceState;
        if (state == null) {
            return;
        }
        try {
            int status1 = state.getStatus1();
            boolean turnOn = false;
            // Only status1 == 1 counts as on; any other value, such as 0 or 2, sends turnOn =
            // true.
            boolean wasOn = status1 == 1 ? true : turnOn;
            DeviceHelper deviceHelper = DeviceHelper.getInstance();
            if (!wasOn) {
                turnOn = true;
            }
            deviceHelper.controlMemory(settingActivity.deviceId, turnOn, new MemoryToggleResultCallBack(this, wasOn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
