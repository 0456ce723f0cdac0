/*
 * Lets the user pick brightness and temperature values for a light and returns them as wisdom
 * triggers. setupViews adapts the screen to the device manifest: NVC desk lamps lose the
 * temperature section, LDWS desk lamps swap the temperature slider for four radio buttons, and the
 * slider range depends on the action's trigger keys. Slider releases and radio clicks send live
 * commands through the controller, so the light previews the choice. Saving through onViewClicked
 * encodes the values for the first matching trigger key, adds them to the inherited selectResult
 * and finishes with RESULT_OK.
 */
package com.dradafen.iot.view.auto.opertions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.BrightnessTextHelper;
import com.dradafen.iot.helper.ctl.ControlCallback;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.light.ldws.LDWSDeskLampManifest;
import com.dradafen.iot.manifest.light.nvc.NVCDeskLampManifest;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

public class BrightnessSelectActivity extends BaseOperationSelectActivity {


    /**
     * These views are assigned by BrightnessSelectActivity_ViewBinding when ButterKnife.bind runs
     * in initContent.
     */
    SeekBar sbBrightness;
    TextView mPtvLight;
    SeekBar mSbTemp;
    TextView mPtvTemp;
    RelativeLayout mRlTempParent;
    RadioButton mRbItem1;
    RadioButton mRbItem2;
    RadioButton mRbItem3;
    RadioButton mRbItem4;
    RadioGroup mRgTemp;
    RelativeLayout mRlTemp;

    /**
     * Label prefixes are built once in initContent and reused by every setLabelText call.
     */
    private String tempLabel;
    private String brightnessLabel;
    /**
     * Manifest of the controlled device; its concrete class selects the NVC and LDWS desk-lamp
     * paths.
     */
    AbstractDeviceManifest deviceManifest;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_brightness_select);
        ButterKnife.bind(this);
        initToolbar();
        setTitleAndMenu(getString(R.string.scene_more_op_temp), getString(R.string.common_btn_save));

        // Relies on the base onCreate having found a controller for the model.
        deviceManifest = controller.getDeviceManifest();
        tempLabel = getString(R.string.device_property_cw) + ":";
        brightnessLabel = getString(R.string.device_property_bright) + ":";
    }

    /**
     * True only for an LDWSDeskLampManifest, including its subclasses.
     */
    private boolean isLdwsDeskLamp() {
        return deviceManifest != null && deviceManifest instanceof LDWSDeskLampManifest;
    }
    private boolean isNvcDeskLamp() {
        return deviceManifest != null && deviceManifest instanceof NVCDeskLampManifest;
    }

    @Override
    protected void bindListeners() {
        // The label follows the thumb while dragging, but a command is sent only on release, so
        // each gesture produces one control call.
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BrightnessTextHelper.setLabelText(mPtvLight, brightnessLabel, progress, 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                BrightnessTextHelper.setLabelText(mPtvLight, brightnessLabel, seekBar.getProgress(), 1);
                // NVC desk lamps get brightness alone through the set_lightness attribute; other
                // lights get brightness and temperature together.
                if(isNvcDeskLamp()){
                    controller.controlSingleAttr("set_lightness", String.valueOf(seekBar.getProgress()),new ControlCallback());
                }else {
                    int cct = mSbTemp.getProgress();
                    // LDWS desk lamps take the temperature from the radio group instead of the
                    // slider, as the radio clicks send it.
                    if(isLdwsDeskLamp()){
                        // rb_item2 and an empty selection both fall to the default 13, which
                        // matches the initial label that setupViews shows.
                        switch (mRgTemp.getCheckedRadioButtonId()) {
                            case R.id.rb_item1:
                                cct = 3;
                                break;
                            case R.id.rb_item3:
                                cct = 23;
                                break;
                            case R.id.rb_item4:
                                cct = 33;
                                break;
                            default:
                                cct = 13;
                                break;
                        }
                    }
                    controller.controlLightnessTemp(seekBar.getProgress(), cct);
                }

            }
        });
        mSbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, progress, 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, seekBar.getProgress(), 2);
                // Releasing the temperature slider resends both values, paired with the current
                // brightness.
                controller.controlLightnessTemp(sbBrightness.getProgress(), seekBar.getProgress() );
            }
        });
    }

    @Override
    protected void setupViews() {
        if (AppHelper.isAndroidOreoOrLater()) {
            // SeekBar.setMin exists only from API 26; on older versions progress can reach 0,
            // which onViewClicked replaces with 1.
            sbBrightness.setMin(1);
        }
        if(isNvcDeskLamp()){
            mRlTempParent.setVisibility(View.GONE);
            setTitleAndMenu(getString(R.string.cmd_more_operations), getString(R.string.common_btn_save));
            // NVC lamps take their action from the manifest's first wisdom action bean instead of
            // the one from the Intent, so that list must not be empty.
            actionBean = deviceManifest.getWisdomActionBeans().get(0);

        }
        if (isLdwsDeskLamp()) {
            mRlTemp.setVisibility(View.GONE);
            mRgTemp.setVisibility(View.VISIBLE);
        }

        // A missing action becomes a fresh default bean, so the trigger-key checks below and in
        // onViewClicked can run.
        if (actionBean == null) {
            actionBean = new WisdomActionBean();
        }

        // The temperature slider runs 0..27 for set_brightness actions, whose save path scales it
        // to 0..255, and 0..38 otherwise, which the other formulas turn into 800..20000.
        int cctMax;
        if (actionBean.getTriggerKeys().contains("set_brightness")) {
            cctMax = 27;
        } else {
            cctMax = 38;
        }
        mSbTemp.setMax(cctMax);
        BrightnessTextHelper.setLabelText(mPtvLight, brightnessLabel, sbBrightness.getProgress(), 1);
        if (isLdwsDeskLamp()) {
            BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, 13, 2);
        } else {
            BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, mSbTemp.getProgress(), 2);
        }
    }

    /**
     * Click handler for the four LDWS radio buttons, wired by the view binding. Each button sends
     * its fixed step with the current brightness, shows that step in the label and checks the
     * button, using the same step values as the brightness slider's release.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_item1:
                controller.controlLightnessTemp(sbBrightness.getProgress(), 3);
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, 3, 2);
                mRgTemp.check(R.id.rb_item1);
                break;
            case R.id.rb_item2:
                controller.controlLightnessTemp(sbBrightness.getProgress(), 13);
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, 13, 2);
                mRgTemp.check(R.id.rb_item2);
                break;
            case R.id.rb_item3:
                controller.controlLightnessTemp(sbBrightness.getProgress(), 23);
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, 23, 2);
                mRgTemp.check(R.id.rb_item3);
                break;
            case R.id.rb_item4:
                controller.controlLightnessTemp(sbBrightness.getProgress(), 33);
                BrightnessTextHelper.setLabelText(mPtvTemp, tempLabel, 33, 2);
                mRgTemp.check(R.id.rb_item4);
                break;
        }
    }

    /**
     * Save handler for the toolbar menu. Branches are tested in order, so an action with several
     * keys takes the first match: set_lightness_temp, set_brightness, set_aux_lum_cct,
     * set_lightness alone, then a set_temp plus set_lightness fallback. Each branch replaces a
     * brightness of 0 with 1.
     */
    public void onViewClicked() {


        if (actionBean.getTriggerKeys().contains("set_lightness_temp")) {
            int light = 1;
            if (sbBrightness.getProgress() != 0) {
                light = sbBrightness.getProgress();
            }
            int temp;
            if (isLdwsDeskLamp()) {
                // These saved codes differ from the 3/13/23/33 steps sent live; the default again
                // covers rb_item2 and no selection.
                switch (mRgTemp.getCheckedRadioButtonId()) {
                    case R.id.rb_item1:
                        temp = 2315;
                        break;
                    case R.id.rb_item3:
                        temp = 12421;
                        break;
                    case R.id.rb_item4:
                        temp = 17473;
                        break;
                    default:
                        temp = 7368;
                        break;
                }
            } else {
                // Maps progress p to (int)(p*1920000/3800)+800. For example, p=10 gives
                // 5052+800=5852, and p=38 gives 20000, so the 0..38 range fits in the low 16 bits.
                temp = (int) (mSbTemp.getProgress() * 100.0 * 19200 / 3800) + 800;
            }
            // Brightness goes above bit 16 and temperature below it; light=50 and temp=5852 give
            // 50*65536+5852=3282652.
            int lightTemp = light << 16 | temp;
            LogUtil2.log("BrightnessSelectActivit", "onViewClicked() called lightTemp=" + lightTemp + " light=" + light + " temp=" + temp);
            WisdomTriggerBean trigger = new WisdomTriggerBean("set_lightness_temp", String.valueOf(lightTemp));
            selectResult.getWisdomTriggers().add(trigger);

        } else if (actionBean.getTriggerKeys().contains("set_brightness")) {
            int light = 1;
            if (sbBrightness.getProgress() != 0) {
                light = sbBrightness.getProgress();
            }

            // Scales progress 0..27 to 0..255: p=27 gives 27*25500/2700=255, and p=10 gives 94.
            int temp = (int) (mSbTemp.getProgress() * 100.0 * 255 / 2700) + 0;
            LogUtil2.log("BrightnessSelectActivit", "onViewClicked() called light=" + light + " temp=" + temp);
            WisdomTriggerBean cctTrigger = new WisdomTriggerBean("set_cct", String.valueOf(temp));
            WisdomTriggerBean brightnessTrigger = new WisdomTriggerBean("set_brightness", String.valueOf(light));
            // set_cct is added before set_brightness.
            selectResult.getWisdomTriggers().add(cctTrigger);
            selectResult.getWisdomTriggers().add(brightnessTrigger);
        } else if (actionBean.getTriggerKeys().contains("set_aux_lum_cct")) {
            int lumCct = 255;
            // The top value comes from the combined command's execute value when one was passed
            // in, and is 255 otherwise; Integer.parseInt throws on a non-numeric value.
            if (selectedCombineCmd != null) {
                lumCct = Integer.parseInt(selectedCombineCmd.getExecuteValue());
            }
            int light = 1;
            if (sbBrightness.getProgress() != 0) {
                light = sbBrightness.getProgress();
            }
            int temp = (int) (mSbTemp.getProgress() * 100.0 * 19200 / 3800) + 800;
            // Packs three fields: lumCct from bit 24, brightness from bit 16 and temperature
            // below. With lumCct 255 the sign bit is set, so the decimal string is negative.
            int lightTemp = lumCct << 24 | light << 16 | temp;
            LogUtil2.log("BrightnessSelectActivit", "onViewClicked() called lightTemp=" + lightTemp + " light=" + light + " temp=" + temp);
            WisdomTriggerBean trigger = new WisdomTriggerBean("set_aux_lum_cct", String.valueOf(lightTemp));
            selectResult.getWisdomTriggers().add(trigger);
        } else if (actionBean != null && actionBean.getTriggerKeys().size() == 1 && actionBean.getTriggerKeys().contains("set_lightness")) {//只有亮度
            int light = 1;
            if (sbBrightness.getProgress() != 0) {
                light = sbBrightness.getProgress();
            }
            WisdomTriggerBean trigger = new WisdomTriggerBean("set_lightness", String.valueOf(light));
            selectResult.getWisdomTriggers().add(trigger);
        } else {

            int light = 1;
            if (sbBrightness.getProgress() != 0) {
                light = sbBrightness.getProgress();
            }

            int temp = (int) (mSbTemp.getProgress() * 100.0 * 19200 / 3800) + 800;
            LogUtil2.log("BrightnessSelectActivit", "onViewClicked() called light=" + light + " temp=" + temp);
            WisdomTriggerBean tempTrigger = new WisdomTriggerBean("set_temp", String.valueOf(temp));
            WisdomTriggerBean lightnessTrigger = new WisdomTriggerBean("set_lightness", String.valueOf(light));
            // NVC desk lamps had their temperature section hidden, so their result carries
            // brightness only.
            if(!isNvcDeskLamp()){
                selectResult.getWisdomTriggers().add(tempTrigger);
            }

            selectResult.getWisdomTriggers().add(lightnessTrigger);

        }
        // The caller gets the original params back with the triggers, under the same extra key
        // that the base onCreate reads.
        Intent intent = new Intent();
        intent.putExtra("SelectOperateParams", operateParams);

        intent.putExtra("SelectResult", selectResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
