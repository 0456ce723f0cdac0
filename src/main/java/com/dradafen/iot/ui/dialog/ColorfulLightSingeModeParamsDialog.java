/*
 * Edits one colour and a speed through four seek bars: hue, saturation, lightness and speed.
 * Releasing the speed bar sends the speed through controlSingleSpeed. Releasing any other bar
 * sends hue, saturation and lightness from all three colour bars together through
 * controlColorFulLightStripHSL and refreshes the percent labels. OK packs all four bars into
 * ColorParams for OnColorParamsListener, and Cancel reports null. setController must be called
 * before the first release, and the view fields are filled when onCreate binds the layout.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.ui.DialogHelper;

import java.util.LinkedHashMap;

public class ColorfulLightSingeModeParamsDialog extends BaseDialog {

    TextView mAlertCancel;
    TextView mAlertOk;
    SeekBar mSbLightColor;
    /**
     * Label for the saturation bar's percent, as updated in onStopTrackingTouch and applyDefaults.
     */
    TextView mPtvTempSaturation;
    SeekBar mSbColorLightness;
    TextView mPtvColorLightness;
    SeekBar mSbColorSaturation;
    SeekBar mSbSpeed;
    TextView mPtvSpeed;
    OnColorParamsListener listener;
    private ControlModel controller;
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Speed is sent alone, while the three colour bars are always sent together, so moving
            // any one colour bar resends the current values of all three.
            if (seekBar.getId() == R.id.sb_speed) {
                int speed = mSbSpeed.getProgress();
                controller.controlSingleSpeed(speed, new LinkedHashMap<>(), new ControlCallback());
                updateProgressText(mSbSpeed.getProgress(), mPtvSpeed);
            } else {
                controlColor();
                updateProgressText(mSbColorLightness.getProgress(), mPtvColorLightness);
                updateProgressText(mSbColorSaturation.getProgress(), mPtvTempSaturation);
            }
        }

        private void controlColor() {
            // Hue stays the raw progress while saturation and lightness become fractions: hue 120,
            // saturation 50 and lightness 80 give {120, 0.5, 0.8}.
            float h = mSbLightColor.getProgress();
            float s = mSbColorSaturation.getProgress() / (float) 100;
            float l = mSbColorLightness.getProgress() * 1.0f / 100;
            LogUtil2.log("ColorfulLightSingeModeParmasDialog", "controlColor() called with: hue = [" + h + "]" + " saturation=[" + s + "]" + " value=[" + l + "]" + "  color=");
            float[] hsl = {h, s, l};
            controller.controlColorFulLightStripHSL(hsl, new LinkedHashMap<>());
        }
    };

    public ColorfulLightSingeModeParamsDialog(Context context, int i, OnColorParamsListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Only 0 applies defaults: hue 0, lightness and saturation 100, speed 50, then their labels.
     * The bars exist only after onCreate, so call this once the dialog is created.
     */
    public void applyDefaults(int i) {
        if (i == 0) {
            mSbLightColor.setProgress(0);
            mSbColorLightness.setProgress(100);
            mSbColorSaturation.setProgress(100);
            mSbSpeed.setProgress(50);
            updateProgressText(mSbColorLightness.getProgress(), mPtvColorLightness);
            updateProgressText(mSbColorSaturation.getProgress(), mPtvTempSaturation);
            updateProgressText(mSbSpeed.getProgress(), mPtvSpeed);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_colorful_single_mode);
        ButterKnife.bind(this);
        new DialogHelper();
        mSbLightColor.setOnSeekBarChangeListener(seekBarListener);
        mSbColorSaturation.setOnSeekBarChangeListener(seekBarListener);
        mSbColorLightness.setOnSeekBarChangeListener(seekBarListener);
        mSbSpeed.setOnSeekBarChangeListener(seekBarListener);
        // Lightness, saturation and speed get a minimum of 1 on API 26 and later, where setMin
        // exists. Hue keeps its default minimum, so it can rest at 0.
        if (AppHelper.isAndroidOreoOrLater()) {
            mSbColorLightness.setMin(1);
            mSbColorSaturation.setMin(1);
            mSbSpeed.setMin(1);
        }
        // The hue bar's track is drawn by a PaintDrawable whose shader comes from
        // HslShaderFactory, in place of the standard progress drawable.
        HslShaderFactory hslShaderFactory = new HslShaderFactory(this);
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setCornerRadius(10);
        paintDrawable.setShaderFactory(hslShaderFactory);
        mSbLightColor.setProgressDrawable(paintDrawable);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_cancel:
                dismiss();
                // Cancel closes and then reports null params.
                listener.onParamsConfirmed(this, null);
                break;
            case R.id.alert_ok:
                if (listener != null) {
                    ColorParams colorParams = new ColorParams();
                    // Uses the same scaling as controlColor, so saturation progress 50 gives 0.5,
                    // while speed stays the raw progress.
                    colorParams.hue = mSbLightColor.getProgress();
                    colorParams.saturation = mSbColorSaturation.getProgress() / (float) 100;
                    colorParams.value = mSbColorLightness.getProgress() / (float) 100;
                    colorParams.speed = mSbSpeed.getProgress();
                    listener.onParamsConfirmed(this, colorParams);
                }
                dismiss();
                break;
        }
    }

    public void setController(ControlModel controller) {
        this.controller = controller;
    }

    public static class ColorParams {
        float hue;
        float value;
        float saturation;
        int speed;

        public float getHue() {
            return hue;
        }

        public float getSaturation() {
            return saturation;
        }

        public float getValue() {
            return value;
        }

        public int getSpeed() {
            return speed;
        }
    }

    public interface OnColorParamsListener {
        void onParamsConfirmed(ColorfulLightSingeModeParamsDialog dialog, ColorParams params);
    }

    /**
     * Raises 0 or less to 1 before adding "%", so below API 26, where a bar can reach 0, the label
     * shows "1%".
     */
    private void updateProgressText(int progress, TextView textView) {
        textView.setText((progress <= 0 ? 1 : progress) + "%");
    }
}
