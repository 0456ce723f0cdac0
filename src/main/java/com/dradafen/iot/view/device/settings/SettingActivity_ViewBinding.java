/*
 * Connects SettingActivity's fields to views in its layout by id and routes clicks to the
 * activity's handlers, after the base binding has handled the inherited fields. Each clickable
 * item gets a debouncing listener that forwards the clicked view to onViewClicked,
 * onStripViewClicked, onLightnessViewClicked, onPanel8keyViewClicked or onAddShowGroupClicked;
 * these handlers then branch on the view id. unbind reverses everything once by clearing the
 * fields and listeners before calling the base unbind, and a second call throws.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.DeviceSettingItem;

public class SettingActivity_ViewBinding extends BaseSettingActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings have already been released.
     */
    private SettingActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View viewPeriodTime;
    private View viewProtectEye;
    private View viewSelectLen;
    private View viewLightnessSet;
    private View view8keyLightness;
    private View view8keyIndicatorLight;
    private View view8keyMotor;
    private View viewAddShowGroup;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails when the id is missing from the layout. Every id listed here,
        // including items that most device types hide, must therefore exist in
        // activity_device_setting.
        target.mSsiMotorReversal = Utils.findRequiredViewAsType(source, R.id.ssi_motor_reversal, "field 'mSsiMotorReversal'", DeviceSettingItem.class);
        View view;
        // Period time and protect eye share onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.ssi_period_time, "field 'mSsiPeriodTime' and method 'onViewClicked'");
        target.mSsiPeriodTime = Utils.castView(view, R.id.ssi_period_time, "field 'mSsiPeriodTime'", DeviceSettingItem.class);
        viewPeriodTime = view;
        // The debouncing wrapper ignores repeated taps that arrive immediately after one has been
        // handled, then forwards the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Items without a click method are only looked up and cast, so their clicks are wired
        // elsewhere or not at all.
        target.mSsiMemory = Utils.findRequiredViewAsType(source, R.id.ssi_memory, "field 'mSsiMemory'", DeviceSettingItem.class);
        view = Utils.findRequiredView(source, R.id.ssi_protect_eye, "field 'mSsiProtectEye' and method 'onViewClicked'");
        target.mSsiProtectEye = Utils.castView(view, R.id.ssi_protect_eye, "field 'mSsiProtectEye'", DeviceSettingItem.class);
        viewProtectEye = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_select_len, "field 'mSsiSelectLen' and method 'onStripViewClicked'");
        target.mSsiSelectLen = Utils.castView(view, R.id.ssi_select_len, "field 'mSsiSelectLen'", DeviceSettingItem.class);
        viewSelectLen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStripViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_lightness_set,
                "field 'ssiLightnessSet' and method 'onLightnessViewClicked'");
        target.ssiLightnessSet = Utils.castView(view, R.id.ssi_lightness_set, "field 'ssiLightnessSet'", DeviceSettingItem.class);
        viewLightnessSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLightnessViewClicked(p0);
            }
        });
        target.mTvDebugPage = Utils.findRequiredViewAsType(source, R.id.tv_debug_page, "field 'mTvDebugPage'", TextView.class);
        // All three 8-key items forward to onPanel8keyViewClicked, which branches on the id.
        view = Utils.findRequiredView(source, R.id.ssi_8key_lightness,
                "field 'mSsi8keyLightness' and method 'onPanel8keyViewClicked'");
        target.mSsi8keyLightness = Utils.castView(view, R.id.ssi_8key_lightness, "field 'mSsi8keyLightness'", DeviceSettingItem.class);
        view8keyLightness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPanel8keyViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_8key_indicator_light,
                "field 'mSsi8keyIndicatorLight' and method 'onPanel8keyViewClicked'");
        target.mSsi8keyIndicatorLight = Utils.castView(view, R.id.ssi_8key_indicator_light, "field 'mSsi8keyIndicatorLight'", DeviceSettingItem.class);
        view8keyIndicatorLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPanel8keyViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_8key_motor, "field 'mSsi8keyMotor' and method 'onPanel8keyViewClicked'");
        target.mSsi8keyMotor = Utils.castView(view, R.id.ssi_8key_motor, "field 'mSsi8keyMotor'", DeviceSettingItem.class);
        view8keyMotor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPanel8keyViewClicked(p0);
            }
        });
        target.mPanel8keyMargin = Utils.findRequiredViewAsType(source, R.id.panel_8key_margin, "field 'mPanel8keyMargin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ssi_add_show_group,
                "field 'mSsiAddShowGroup' and method 'onAddShowGroupClicked'");
        target.mSsiAddShowGroup = Utils.castView(view, R.id.ssi_add_show_group, "field 'mSsiAddShowGroup'", DeviceSettingItem.class);
        viewAddShowGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddShowGroupClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;

        // Guards against a second unbind, which would otherwise call methods on views that have
        // already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above trips on any later call even if the clearing below
        // fails partway through.
        this.target = null;

        target.mSsiMotorReversal = null;
        target.mSsiPeriodTime = null;
        target.mSsiMemory = null;
        target.mSsiProtectEye = null;
        target.mSsiSelectLen = null;
        target.ssiLightnessSet = null;
        target.mTvDebugPage = null;
        target.mSsi8keyLightness = null;
        target.mSsi8keyIndicatorLight = null;
        target.mSsi8keyMotor = null;
        target.mPanel8keyMargin = null;
        target.mSsiAddShowGroup = null;

        // Removing each listener drops its reference to the activity, which it held through
        // target.
        viewPeriodTime.setOnClickListener(null);
        viewPeriodTime = null;
        viewProtectEye.setOnClickListener(null);
        viewProtectEye = null;
        viewSelectLen.setOnClickListener(null);
        viewSelectLen = null;
        viewLightnessSet.setOnClickListener(null);
        viewLightnessSet = null;
        view8keyLightness.setOnClickListener(null);
        view8keyLightness = null;
        view8keyIndicatorLight.setOnClickListener(null);
        view8keyIndicatorLight = null;
        view8keyMotor.setOnClickListener(null);
        view8keyMotor = null;
        viewAddShowGroup.setOnClickListener(null);
        viewAddShowGroup = null;

        // The base unbind runs last, after the fields of this level have been released.
        super.unbind();
    }
}
