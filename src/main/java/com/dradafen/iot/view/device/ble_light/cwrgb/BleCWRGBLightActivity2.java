/*
 * Extends the base control page with a colour brightness bar, a saturation bar and a colour
 * swatch, all shown whenever the page opens. The mode button is rebound so the scene dialog's edit
 * item opens the scene editor. The two extra bars send their own commands and leave the rest to
 * the base, and each redraw adds UpdateViewsTask after the base one.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.SeekBar;

import com.dradafen.iot.ui.animation.StaticEffectView;
import com.dradafen.iot.ui.dialog.MenuListDialog;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.ledvance.smart.R;

/**
 * The page of a CW or CWRGB light (or of its group): on/off, brightness, colour temperature,
 * colour with its own brightness and saturation, and the scenes, whose editable ones open
 * BleCWRGBLightModeEditActivity2. UpdateViewsTask redraws it from the reported state.
 */
public class BleCWRGBLightActivity2 extends DeviceControlActivity {
    SeekBar mSbColorLightness;
    SeekBar mSbSaturation;
    StaticEffectView mColorView;

    public BleCWRGBLightActivity2() {
        dimming = true;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The base closes the page when there is no model; stopping here keeps the extra views
        // from being looked up.
        if (isFinishing()) return;
        mSbColorLightness = findViewById(R.id.sb_color_lightness);
        mSbSaturation = findViewById(R.id.sb_saturation);
        mColorView = findViewById(R.id.v_color);
        mColorView.setDefaultColor(Color.LTGRAY);
        show(mColorView, true);
        show(findViewById(R.id.tv_color_lightness), true);
        show(mSbColorLightness, true);
        show(findViewById(R.id.tv_saturation), true);
        show(mSbSaturation, true);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mSbColorLightness.setOnSeekBarChangeListener(this);
        mSbSaturation.setOnSeekBarChangeListener(this);
        // Replaces the listener the base set, since a view keeps only one click listener.
        tvMode.setOnClickListener(v -> {
            MenuListDialog dialog = controlHelper.controlSceneShowDialog(this);
            dialog.findViewById(R.id.item_edit).setOnClickListener(e -> {
                dialog.dismiss();
                // The editor gets the scene id the light reports as current.
                startActivity(new Intent(this, BleCWRGBLightModeEditActivity2.class).putExtra(EXTRA_DEVICE_ID, deviceId)
                        .putExtra(BleCWRGBLightModeEditActivity2.EXTRA_SCENE, controlHelper.getCurrentDeviceState().getScene()));
            });
        });
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Both extra bars send their value on release; every other bar goes to the base, which
        // also runs the group refresh.
        if (seekBar == mSbColorLightness) controlHelper.controlHslLightness(seekBar.getProgress());
        else if (seekBar == mSbSaturation) controlHelper.controlHslSaturation(seekBar.getProgress());
        else super.onStopTrackingTouch(seekBar);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        runOnUiThread(new UpdateViewsTask(this));
    }

    @Override
    protected void setControlsEnabled(boolean enabled) {
        // The base calls this from onRefresh, so the two extra bars follow the on and online state
        // too.
        super.setControlsEnabled(enabled);
        mSbColorLightness.setEnabled(enabled);
        mSbSaturation.setEnabled(enabled);
    }

    /** The colour swatch shows the light's colour while it is on, grey while it is off. */
    void updateColorViews() {
        if (controlHelper.isOn() && controlHelper.isOnline()) mColorView.start();
        else mColorView.stop();
    }
}
