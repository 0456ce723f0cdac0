/*
 * Reuses the shared device control page and hides its switch and mode text. Only the dimming row
 * stays visible, so its slider drives the thermostat's display brightness.
 */
package com.dradafen.iot.view.device.settings;

import android.os.Bundle;
import android.widget.SeekBar;

import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.ledvance.smart.R;

/** The brightness of a thermostat's display light. */
public class ThermostatLightSettingsActivity extends DeviceControlActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The base setup may already have finished the activity; the views are then left alone.
        if (isFinishing()) return;
        setTitleAndMenu(getString(R.string.res_brightness_settings), null);
        show(swOnoff, false);
        show(tvMode, false);
        show(findViewById(R.id.ll_dimming), true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent only on release, with the slider's final progress.
        controlHelper.controlThermostatLightness(seekBar.getProgress(), new ControlCallback());
    }

    @Override
    protected void setControlsEnabled(boolean enabled) {
        // The enabled argument is ignored; the slider is enabled only while the device is online.
        sbLightness.setEnabled(controlHelper.isOnline());
    }
}
