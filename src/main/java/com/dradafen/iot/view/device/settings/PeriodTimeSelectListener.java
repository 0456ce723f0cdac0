/*
 * Turns the chosen wheel text into seconds and sends it as a command for the activity's device. On
 * success it updates the activity's cached state and the shown item on the UI thread.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.DeviceHelper;
import com.dradafen.iot.ui.dialog.TimezoneOffsetDialog;
import com.dradafen.sdk.common.ResultCallBack;

/**
 * Sends the rest time picked in the wheel ("10 min" gives 600 s) and, on success, shows it and
 * keeps it in the screen's state.
 */
class PeriodTimeSelectListener implements TimezoneOffsetDialog.OnTimezoneSelectListener {

    final SettingActivity activity;

    PeriodTimeSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        // Every non-digit is dropped and the rest is read as whole minutes, so the label must hold
        // exactly one number.
        int seconds = Integer.parseInt(value.replaceAll("\\D", "")) * 60;
        // The command name is "set_" followed by the attribute key.
        DeviceHelper.getInstance().control(activity.deviceId, "set_" + DeviceStateAttrKey.TIMING_PERIOD, seconds, new ResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The answer may come off the UI thread, so the update is posted. State and text
                // change only after the device accepts; onError leaves both as they were.
                activity.runOnUiThread(() -> {
                    activity.deviceState.setTiming_period(seconds);
                    activity.mSsiPeriodTime.setItemContent(value);
                });
            }

            @Override
            public void onError(String code, String msg) {
                AppHelper.processNetworkError(code, msg);
            }
        });
    }
}
