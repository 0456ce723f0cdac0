/*
 * Builds a curtain's control page on DeviceControlActivity. Three buttons send the open, stop and
 * close commands. A seek bar shows the closed share from the device state and sends a new share
 * when the user lets go, and each refresh moves the bar and writes the position into the info
 * text.
 */
package com.dradafen.iot.view.device.curtain;

import android.os.Bundle;
import android.widget.SeekBar;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

/**
 * A curtain's page: open, stop and close ("set_ctrl_status" 0, 1 and 2) and the position, the
 * closed share from 0 (open) to 100 (closed); its settings offer the motor reversal.
 */
public class CurtainActivity extends DeviceControlActivity {
    private SeekBar sbPercent;

    public CurtainActivity() {
        settingType = SettingActivity.SettingType.WIFI_CURTAIN;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Adds nothing when the base set-up has already finished the activity, so no controls are
        // built for a page that is closing.
        if (isFinishing()) return;
        addButton(R.string.devices_open, v -> controlModel.controlCurtain(0));
        addButton(R.string.devices_stop, v -> controlModel.controlCurtain(1));
        addButton(R.string.res_close, v -> controlModel.controlCurtain(2));
        sbPercent = findViewById(R.id.sb_percent);
        show(sbPercent, true);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        sbPercent.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the position bar sends a percent, and only on release; for example, letting go at
        // 40 sends 40. Any other bar goes to the base handler.
        if (seekBar == sbPercent) controlModel.controlPercent(seekBar.getProgress());
        else super.onStopTrackingTouch(seekBar);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        int percent = controlModel.getCurrentDeviceState().getCtrl_percent();
        sbPercent.setProgress(percent);
        // Worked example: a state percent of 40 sets the bar to 40 and shows the position label
        // followed by ": 40%".
        tvInfo.setText(getString(R.string.devices_position) + ": " + percent + "%");
    }
}
