/*
 * Adds down and up buttons and a child lock switch to the shared control page. Each button reads
 * the set temperature from the cached state, shifts it by 0.5 and sends it. onRefresh repaints the
 * info line and the lock from the same cache.
 */
package com.dradafen.iot.view.device.thermostat;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

/**
 * A thermostat's page: on/off, the set temperature up or down by half a degree, and the child
 * lock; its settings open the display brightness.
 */
public class ThermostatActivity extends DeviceControlActivity {
    private SwitchCompat swLock;

    public ThermostatActivity() {
        // Set in the constructor, so settings open as the thermostat type.
        settingType = SettingActivity.SettingType.THERMOSTAT;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (isFinishing()) return;
        // Each tap steps from the cached value, not a local counter, so two taps before a state
        // update both send the same target.
        addButton(R.string.devices_down, v -> setTemperature(temperature() - 0.5));
        addButton(R.string.devices_up, v -> setTemperature(temperature() + 0.5));
        swLock = findViewById(R.id.sw_option);
        swLock.setText(R.string.devices_child_lock);
        show(swLock, true);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Sends the switch's new checked state as it is. onRefresh later sets it from the reported
        // attribute.
        swLock.setOnClickListener(v -> controlModel.controlThermostatChildLock(swLock.isChecked()));
    }

    private void setTemperature(double temp) {
        // Sends the value and its split. 21.5 gives 21 and round(215) % 10 = 5; 22.0 gives 22 and
        // 0.
        controlModel.controlThermostatTemperature(temp, (int) temp, (int) Math.round(temp * 10) % 10);
    }

    /** The set temperature: "set_temperature" sets the attribute "temperature". */
    private double temperature() {
        String temp = controlModel.getCurrentDeviceState().getAttrs().get(DeviceStateAttrKey.TEMPERATURE);
        // A missing attribute falls back to DEFAULT_SET_TEMPERATURE; a present one must parse as a
        // double.
        return temp == null ? DEFAULT_SET_TEMPERATURE : Double.parseDouble(temp);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        tvInfo.setText(getString(R.string.x0070) + ": " + temperature());
        // Only the exact string "1" counts as locked; absent or any other value shows unlocked.
        swLock.setChecked("1".equals(controlModel.getCurrentDeviceState().getAttrs().get(DeviceStateAttrKey.CHILD_LOCK)));
    }
}
