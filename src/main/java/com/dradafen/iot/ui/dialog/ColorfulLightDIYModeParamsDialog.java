/*
 * Edits brightness and speed through two seek bars. Releasing a bar sends only that bar's value to
 * the ControlModel given by setController, then updates that bar's percent label. The call is
 * controlDiyMode when the scene is a DIYSceneBean and controlMixDiyMode otherwise. OK packs both
 * bars into DIYParams for OnDIYParamsListener, and Cancel reports null params. The view fields are
 * filled when onCreate calls ButterKnife.bind.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.ui.DialogHelper;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYSceneBean;

public class ColorfulLightDIYModeParamsDialog extends BaseDialog {

    TextView mAlertCancel;
    TextView mAlertOk;
    SeekBar mSbDiyLightness;
    TextView mPtvDiyLightness;
    SeekBar mSbSpeedDiy;
    TextView mPtvSpeedDiy;
    OnDIYParamsListener listener;
    /**
     * Only the type of this object is used, to choose which controller call the seek bars make.
     */
    private Object scene;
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
            // Only the released bar's value is sent, and every other argument is -1, with
            // temperature always -1. For example, releasing the speed bar at 40 sends (-1, -1,
            // 40). controller must be set before the first release or this throws.
            if (scene instanceof DIYSceneBean) {
                int speed = seekBar.getId() == R.id.sb_speed_diy ? mSbSpeedDiy.getProgress() : -1;
                int temp = -1;
                int lightness = seekBar.getId() == R.id.sb_diy_lightness ? mSbDiyLightness.getProgress() : -1;
                controller.controlDiyMode(temp, lightness, speed);
            } else {
                int speed = seekBar.getId() == R.id.sb_speed_diy ? mSbSpeedDiy.getProgress() : -1;
                int temp = -1;
                int lightness = seekBar.getId() == R.id.sb_diy_lightness ? mSbDiyLightness.getProgress() : -1;
                controller.controlMixDiyMode(temp, lightness, speed, new ControlCallback());
            }
            if (seekBar.getId() == R.id.sb_speed_diy) {
                updateProgressText(mSbSpeedDiy.getProgress(), mPtvSpeedDiy);
            } else if (seekBar.getId() == R.id.sb_diy_lightness) {
                updateProgressText(mSbDiyLightness.getProgress(), mPtvDiyLightness);
            }
        }
    };

    public ColorfulLightDIYModeParamsDialog(Context context, Object scene, OnDIYParamsListener listener) {
        super(context);
        this.scene = scene;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_colorful_diy_mode);
        ButterKnife.bind(this);
        new DialogHelper();
        mSbDiyLightness.setOnSeekBarChangeListener(seekBarListener);
        mSbSpeedDiy.setOnSeekBarChangeListener(seekBarListener);
        if (AppHelper.isAndroidOreoOrLater()) {
            // setMin needs API 26, so on older versions the bars can reach 0, which
            // updateProgressText still shows as 1%.
            mSbDiyLightness.setMin(1);
            mSbSpeedDiy.setMin(1);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_cancel:
                dismiss();
                // Cancel closes first and then reports null params to the listener.
                listener.onParamsConfirmed(this, null);
                break;
            case R.id.alert_ok:
                if (listener != null) {
                    DIYParams diyParams = new DIYParams();
                    // Brightness becomes a fraction of the progress, so 75 gives 0.75, while speed
                    // stays the raw progress.
                    diyParams.brightness = (float) mSbDiyLightness.getProgress() / 100;
                    diyParams.speed = mSbSpeedDiy.getProgress();
                    listener.onParamsConfirmed(this, diyParams);
                }
                dismiss();
                break;
        }
    }

    /**
     * Only 0 applies defaults: brightness 100, speed 50 and their labels. The bars exist only
     * after onCreate has bound the layout, so call this once the dialog is created.
     */
    public void applyDefaults(int i) {
        if (i == 0) {
            mSbDiyLightness.setProgress(100);
            mSbSpeedDiy.setProgress(50);
            updateProgressText(mSbSpeedDiy.getProgress(), mPtvSpeedDiy);
            updateProgressText(mSbDiyLightness.getProgress(), mPtvDiyLightness);
        }
    }

    public void setController(ControlModel controller) {
        this.controller = controller;
    }

    public static class DIYParams {
        float brightness;
        int speed;

        public float getBrightness() {
            return brightness;
        }

        public int getSpeed() {
            return speed;
        }
    }

    public interface OnDIYParamsListener {
        void onParamsConfirmed(ColorfulLightDIYModeParamsDialog dialog, DIYParams params);
    }

    /**
     * Shows the progress as a percent and raises 0 or less to 1: 0 gives "1%" and 57 gives "57%".
     */
    private void updateProgressText(int progress, TextView textView) {
        textView.setText((progress <= 0 ? 1 : progress) + "%");
    }
}
