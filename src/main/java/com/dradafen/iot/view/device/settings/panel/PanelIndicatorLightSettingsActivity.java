/*
 * Presets one slider from the cached device state and sends its value through controlModel when
 * the user lets go. Success changes nothing locally; errors go to the shared network error
 * handler.
 */
package com.dradafen.iot.view.device.settings.panel;

import android.os.Bundle;
import android.widget.SeekBar;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.sdk.common.ResultCallBack;
import com.ledvance.smart.R;

/**
 * The brightness of the panel's indicator light while a key is on (attribute "led_on_lum",
 * 1-100), sent when the slider is let go.
 */
public class PanelIndicatorLightSettingsActivity extends BaseControlActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lightness_settings);
        setTitleText(getString(R.string.res_indicator_light));
        SeekBar seekBar = findViewById(R.id.sb_lightness);
        // Read once at creation, so later state changes do not move the slider.
        String lum = controlModel.getCurrentDeviceState().getAttrs().get("led_on_lum");
        // When the attribute is absent, the layout's default progress stays. A stored value must
        // be a decimal integer.
        if (lum != null) seekBar.setProgress(Integer.parseInt(lum));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sending only on release gives one command per drag rather than one per step.
                controlModel.setLedOnLum(seekBar.getProgress(), new ResultCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String code, String msg) {
                        AppHelper.processNetworkError(code, msg);
                    }
                });
            }
        });
    }
}
