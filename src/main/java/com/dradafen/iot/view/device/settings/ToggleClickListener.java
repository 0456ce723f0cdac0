/*
 * Handles taps on the fan screen's anti-theft toggle. It sends the opposite of the current status3
 * value for the device through DeviceHelper, with a ToggleResultCallback that carries this
 * listener and the value before the click.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;

import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.DeviceHelper;

class ToggleClickListener implements View.OnClickListener {

    final FanSettingActivity activity;

    ToggleClickListener(FanSettingActivity fanSettingActivity) {
        this.activity = fanSettingActivity;
    }

    @Override
    public void onClick(View v) {
        // Offline devices ignore the tap without any message.
        if (activity.isOffline()) return;
        DeviceState state = activity.mState;
        // With no state loaded yet, the tap is only logged.
        if (state == null) {
            LogUtil2.print(activity.mTag, "onClick() called with: v = [" + v + "]" + " mState == nul");
            return;
        }

        try {
            // isOn is the state at click time; the flipped value is sent and, on success, shown.
            boolean isOn = state.getStatus3() == 1;
            DeviceHelper.getInstance().setOnOff3WithCallBack(activity.mDeviceId, !isOn, new ToggleResultCallback(this, isOn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
