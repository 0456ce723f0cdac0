/*
 * Refreshes the cwrgb light screen from the device's current state. Power and online state
 * together choose the on or off layout. After that come the state text, the color temperature
 * slider and its text, the icon, the HSL color, the lightness and saturation sliders, and the
 * color and mode views. An exception anywhere is printed, and the steps after it are skipped.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

import com.dradafen.iot.common.AppUtil;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.BrightnessTextHelper;
import com.dradafen.iot.view.device.DeviceControlActivity;

class UpdateViewsTask implements Runnable {
    final BleCWRGBLightActivity2 activity;

    UpdateViewsTask(BleCWRGBLightActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.controlHelper.isModelExist();
            // The device counts as on only when it is both switched on and online; otherwise the
            // off layout is shown.
            if (activity.controlHelper.isOn() && activity.controlHelper.isOnline()) {
                activity.updateOnStateViews();
            } else {
                activity.updateOffStateViews();
            }
            activity.tvState.setText(activity.controlHelper.getStateDescription());
            if (!activity.controlHelper.isOnline()) {
                // An offline device shows the disabled track on the temperature slider.
                activity.sbTemp.setProgressDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.layer_seek_color_disable));
            }
            activity.refreshStateViews();
            // The inverse of controlTemp's 0..38 to 800..20000 K mapping: temp 10400 gives 19.
            activity.sbTemp.setProgress((activity.controlHelper.getCurrentDeviceState().getTemp() - 800) * DeviceControlActivity.TEMP_STEPS / 19200);
            BrightnessTextHelper.setColorTempText(activity.ptvTemp, activity.sbTemp.getProgress(), 2);
            activity.setIconState(activity.ivIcon, activity.controlHelper.isOn() && activity.controlHelper.isOnline());


            // The state's hex HSL value is converted to RGB components, in the order red, green,
            // blue.
            int[] hsl = AppUtil.hslHexToRgb(activity.controlHelper.getCurrentDeviceState().getHsl());
            int color = Color.rgb(hsl[0], hsl[1], hsl[2]);
            LogUtil2.log(activity.TAG, "cwrglight updateViews() called color = [" + color + "] Hsl_lightness=[" + activity.controlHelper.getCurrentDeviceState().getHsl_lightness() + "[ saturation=[" + activity.controlHelper.getCurrentDeviceState().getHsl_Saturation() + "]");
            LogUtil2.log(activity.TAG, "cwrglight updateViews() called Hsl=[" + activity.controlHelper.getCurrentDeviceState().getHsl() + "[ r=[" + Color.red(color) + "]   g=[" + Color.green(color) + "] b=[" + Color.blue(color) + "]");
            if (activity.controlHelper.isMeshControlable()) {
                // Mesh-controllable devices report lightness and saturation on a 0..65535 scale,
                // mapped here to 0..100. For example, 65535 gives 65536*100/65535 = 100, 32767
                // gives 50, and 0 gives 0. Other devices pass their values through unchanged.
                int hsl_lightness = (int) ((activity.controlHelper.getCurrentDeviceState().getHsl_lightness() + 1) * 100.0 / 65535d);
                activity.mSbColorLightness.setProgress(hsl_lightness);
                int hsl_saturation = (int) ((activity.controlHelper.getCurrentDeviceState().getHsl_Saturation() + 1) * 100.0 / 65535d);
                activity.mSbSaturation.setProgress(hsl_saturation);
            } else {
                activity.mSbColorLightness.setProgress(activity.controlHelper.getCurrentDeviceState().getHsl_lightness());
                activity.mSbSaturation.setProgress(activity.controlHelper.getCurrentDeviceState().getHsl_Saturation());
            }
            // If all RGB bits are zero (black), the color view shows red instead.
            if ((color & 0xFFFFFF) == 0) {
                activity.mColorView.setColor(Color.RED);
            } else
                activity.mColorView.setColor(color);
            activity.updateColorViews();
            activity.updateModeViews();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
