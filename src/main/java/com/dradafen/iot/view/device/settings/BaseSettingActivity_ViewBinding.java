/*
 * Fills the shared setting rows of a BaseSettingActivity from a layout and clears them again. The
 * constructor looks up each row by id with ButterKnife's required-view helpers. These throw when
 * an id is missing from the layout or the view has the wrong type, and name the field in the
 * message. unbind drops the rows so the activity holds no views after teardown, and subclass
 * bindings extend this class to add their own rows.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.ledvance.smart.R;

/**
 * Binds the rows every device settings screen has; the screens' own bindings extend it.
 */
public class BaseSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private BaseSettingActivity target;

    public BaseSettingActivity_ViewBinding(BaseSettingActivity target, View source) {
        this.target = target;
        // The title and the margin are looked up as plain Views, without a type check.
        target.tvDeviceSettingTitle = Utils.findRequiredView(source, R.id.tv_device_setting_title, "field 'tvDeviceSettingTitle'");
        target.ssiSystemVersion = Utils.findRequiredViewAsType(source, R.id.ssi_system_version, "field 'ssiSystemVersion'", DeviceSettingItem.class);
        target.ssiUpdateDevice = Utils.findRequiredViewAsType(source, R.id.ssi_update_device, "field 'ssiUpdateDevice'", DeviceSettingItem.class);
        target.ssiCommonDevice = Utils.findRequiredViewAsType(source, R.id.ssi_common_device, "field 'ssiCommonDevice'", DeviceSettingItem.class);
        target.ssiShareDevice = Utils.findRequiredViewAsType(source, R.id.ssi_share_device, "field 'ssiShareDevice'", DeviceSettingItem.class);
        target.ssiDeviceBind = Utils.findRequiredViewAsType(source, R.id.ssi_device_bind, "field 'ssiDeviceBind'", DeviceSettingItem.class);
        target.ssiDeviceTimezone = Utils.findRequiredViewAsType(source, R.id.ssi_device_timezone, "field 'ssiDeviceTimezone'", DeviceSettingItem.class);
        target.tvCommonDeviceMargin = Utils.findRequiredView(source, R.id.tv_common_device_margin, "field 'tvCommonDeviceMargin'");
        target.ssiUpdateName = Utils.findRequiredViewAsType(source, R.id.ssi_update_name, "field 'ssiUpdateName'", DeviceSettingItem.class);
        target.ssiRoom = Utils.findRequiredViewAsType(source, R.id.ssi_room, "field 'ssiRoom'", DeviceSettingItem.class);
        target.tvDeviceDelete = Utils.findRequiredViewAsType(source, R.id.tv_device_delete, "field 'tvDeviceDelete'", TextView.class);
        target.ssiAddGroup = Utils.findRequiredViewAsType(source, R.id.ssi_add_group, "field 'ssiAddGroup'", DeviceSettingItem.class);
    }

    /**
     * A second call throws, since the first clears target.
     */
    @Override
    public void unbind() {
        BaseSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a row added to the constructor must
        // be cleared here too.
        target.tvDeviceSettingTitle = null;
        target.ssiSystemVersion = null;
        target.ssiUpdateDevice = null;
        target.ssiCommonDevice = null;
        target.ssiShareDevice = null;
        target.ssiDeviceBind = null;
        target.ssiDeviceTimezone = null;
        target.tvCommonDeviceMargin = null;
        target.ssiUpdateName = null;
        target.ssiRoom = null;
        target.tvDeviceDelete = null;
        target.ssiAddGroup = null;
    }
}
