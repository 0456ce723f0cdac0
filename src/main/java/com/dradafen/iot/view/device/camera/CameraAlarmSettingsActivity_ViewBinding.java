/*
 * Binds the camera alarm settings views into the activity's fields and wires their clicks; unbind
 * undoes both. The constructor finds the title and the three setting items in the source view,
 * failing if any is missing or has the wrong type. It gives each item a debouncing click listener
 * that forwards to the activity's onViewClicked. The item views are kept in fields so unbind can
 * remove their listeners.
 */
package com.dradafen.iot.view.device.camera;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.DeviceSettingItem;

public class CameraAlarmSettingsActivity_ViewBinding implements Unbinder {
    private CameraAlarmSettingsActivity target;

    private View alarmView;
    private View alarmSoundView;
    private View seniorView;

    public CameraAlarmSettingsActivity_ViewBinding(CameraAlarmSettingsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or not a TextView. The description
        // string only names the field in that error.
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ssi_device_alarm, "field 'mSsiDeviceAlarm' and method 'onViewClicked'");
        target.mSsiDeviceAlarm = Utils.castView(view, R.id.ssi_device_alarm, "field 'mSsiDeviceAlarm'", DeviceSettingItem.class);
        alarmView = view;
        // DebouncingOnClickListener ignores quick repeated clicks, so one tap leads to one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_device_alarm_sound, "field 'mSsiDeviceAlarmSound' and method 'onViewClicked'");
        target.mSsiDeviceAlarmSound = Utils.castView(view, R.id.ssi_device_alarm_sound, "field 'mSsiDeviceAlarmSound'", DeviceSettingItem.class);
        alarmSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ssi_device_senior, "field 'mSsiDeviceSenior' and method 'onViewClicked'");
        target.mSsiDeviceSenior = Utils.castView(view, R.id.ssi_device_senior, "field 'mSsiDeviceSenior'", DeviceSettingItem.class);
        seniorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CameraAlarmSettingsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTbTitle = null;
        target.mSsiDeviceAlarm = null;
        target.mSsiDeviceAlarmSound = null;
        target.mSsiDeviceSenior = null;
        // Removing the listeners drops the views' references to the activity through the
        // forwarding listeners.
        alarmView.setOnClickListener(null);
        alarmView = null;
        alarmSoundView.setOnClickListener(null);
        alarmSoundView = null;
        seniorView.setOnClickListener(null);
        seniorView = null;
    }
}
