/*
 * Turns the shared control page into a single eye-protection switch with its own title and no mode
 * text. A click sends the switch's new checked state, and each state refresh sets the switch from
 * the attribute and enables it only while online.
 */
package com.dradafen.iot.view.device.lamp;

import android.os.Bundle;

import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.ledvance.smart.R;

/** A study lamp's eye protection (state attribute "eye_protect"), switched on or off. */
public class EyeProtectedActivity extends DeviceControlActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        if (isFinishing()) return;
        setTitleAndMenu(getString(R.string.res_eye_protection), null);
        swOnoff.setText(R.string.res_eye_protection);
        show(swOnoff, true);
        show(tvMode, false);
    }

    @Override
    protected void bindListeners() {
        // Does not call super, so only this listener is wired; a checked switch sends "1" and an
        // unchecked one sends "0".
        swOnoff.setOnClickListener(v -> controlHelper.controlSingleAttr("set_eye_protect", swOnoff.isChecked() ? "1" : "0", new ControlCallback()));
    }

    @Override
    public void refreshStateViews() {
        // Checked only when the attribute is exactly "1"; a missing attribute leaves the switch
        // off.
        swOnoff.setChecked("1".equals(controlHelper.getCurrentDeviceState().getAttrs().get("eye_protect")));
        swOnoff.setEnabled(controlHelper.isOnline());
    }
}
