/*
 * Adds an address field, a power switch and down and up buttons to the shared page. Each action
 * sends a command key and a value for the typed address through controlModel. What the page shows
 * comes from the attribute named after the key without its "set_" prefix.
 */
package com.dradafen.iot.view.device.vrv;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.ledvance.smart.R;

/**
 * A VRV air conditioner controller's page: power and set temperature of the indoor unit whose
 * address is entered (its digits as printed, e.g. 1200), sent as address|value under
 * "set_ac_onoff" and "set_ac_temp". The page shows the value last sent under each.
 */
public class VrvAirControlActivity extends DeviceControlActivity {
    private static final String ONOFF = "set_ac_onoff";
    private static final String TEMP = "set_ac_temp";
    private EditText etAddress;
    private SwitchCompat swPower;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (isFinishing()) return;
        etAddress = findViewById(R.id.et_address);
        swPower = findViewById(R.id.sw_option);
        swPower.setText(R.string.devices_power);
        show(etAddress, true);
        show(swPower, true);
        // Steps by 1 from the last sent temperature. When none is cached, it steps from
        // DEFAULT_SET_TEMPERATURE truncated to an int.
        addButton(R.string.devices_down, v -> send(TEMP, value(TEMP, (int) DEFAULT_SET_TEMPERATURE) - 1));
        addButton(R.string.devices_up, v -> send(TEMP, value(TEMP, (int) DEFAULT_SET_TEMPERATURE) + 1));
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        swPower.setOnClickListener(v -> send(ONOFF, swPower.isChecked() ? 1 : 0));
    }

    private void send(String key, int value) {
        // The leading "0" keeps a blank field parsable, and "1200" reads as 01200 = 1200. The
        // field must hold only digits.
        controlModel.controlVrvACControl(key, Long.parseLong("0" + etAddress.getText()), value, new ControlCallback());
    }

    /** The low byte of the address|value last sent under the command ("set_x" sets "x"). */
    private int value(String key, int absent) {
        // substring(4) drops "set_", so "set_ac_temp" reads attribute "ac_temp".
        String param = controlModel.getCurrentDeviceState().getAttrs().get(key.substring(4));
        // The attribute is parsed as hex and only its low byte is kept. For example, "4B0019" &
        // 0xff = 0x19 = 25.
        return param == null ? absent : (int) (Long.parseLong(param, 16) & 0xff);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Power shows on only when the last sent low byte is 1.
        swPower.setChecked(value(ONOFF, 0) == 1);
        tvInfo.setText(getString(R.string.x0070) + ": " + value(TEMP, (int) DEFAULT_SET_TEMPERATURE));
    }
}
