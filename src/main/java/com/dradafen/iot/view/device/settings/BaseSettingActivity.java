/*
 * Prepares every device settings screen before its views exist. It copies the control page's id,
 * tag and model into the field names the subclasses use, looks the device up in the SDK cache and,
 * when it is found, gets its product manifest. It then inflates and binds the layout. During view
 * set-up the subclass hooks run around the base view hooks, and the device state is taken last,
 * after all the item hooks.
 */
package com.dradafen.iot.view.device.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;

import butterknife.ButterKnife;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;

/**
 * Base of a device's settings screen. It shows getLayoutId() and binds it (the subclass's
 * binding extends BaseSettingActivity_ViewBinding, which binds the rows every settings screen
 * has), looks the device up in the SDK cache, and fills the shared rows with its name and room.
 * <p>
 * Besides the hooks of BaseControlActivity it runs, in this order: initTimingOptions before the
 * views hooks; after them initBaseItems, initExtraItems, initCustomItems, initOtherItems and
 * initDeviceState. A status report of the device runs refreshState and updateDeviceState.
 * Fields come under both names the settings screens use (deviceModel/mDeviceModel, deviceId/
 * mDeviceId, deviceState/mDeviceState, tag/mTag).
 */
public abstract class BaseSettingActivity extends BaseControlActivity {

    protected DeviceModel deviceModel;
    protected DeviceModel mDeviceModel;
    protected DeviceState deviceState;
    protected DeviceState mDeviceState;
    protected int mDeviceId;
    protected int controlModelId;
    protected ControlModel controller;
    protected AbstractDeviceManifest deviceManifest;
    protected String mTag;

    View tvDeviceSettingTitle;
    DeviceSettingItem ssiSystemVersion;
    DeviceSettingItem ssiUpdateDevice;
    DeviceSettingItem ssiCommonDevice;
    DeviceSettingItem ssiShareDevice;
    DeviceSettingItem ssiDeviceBind;
    DeviceSettingItem ssiDeviceTimezone;
    View tvCommonDeviceMargin;
    DeviceSettingItem ssiUpdateName;
    DeviceSettingItem ssiRoom;
    TextView tvDeviceDelete;
    DeviceSettingItem ssiAddGroup;

    protected abstract int getLayoutId();

    @Override
    protected void performCreateContent(Bundle savedInstanceState) {
        // Set before the layout and before super.performCreateContent, so anything those steps
        // call already sees the device fields.
        mTag = tag;
        mDeviceId = deviceId;
        controlModelId = deviceId;
        controller = controlModel;
        deviceModel = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        mDeviceModel = deviceModel;
        // An unknown device leaves deviceModel and deviceManifest null; setupViews,
        // initDeviceState and DeviceInfoClickListener check for that.
        if (deviceModel != null) deviceManifest = AppHelper.getDeviceManifest(deviceModel.getProductId());
        setContentView(getLayoutId());
        // Bound right after setContentView, since the binding finds the rows in the inflated
        // layout.
        ButterKnife.bind(this);
        super.performCreateContent(savedInstanceState);
    }

    @Override
    protected void performInitViews() {
        // Runs before the base view hooks; the item hooks and initDeviceState follow them in a
        // fixed order.
        initTimingOptions();
        super.performInitViews();
        initBaseItems();
        initExtraItems();
        initCustomItems();
        initOtherItems();
        initDeviceState();
    }

    /** Fills the shared rows: the device's name and its room. */
    @Override
    protected void setupViews() {
        if (deviceModel == null) return;
        ssiUpdateName.setItemContent(deviceModel.getDeviceName());
        ssiRoom.setItemContent(AppHelper.getRoomName(deviceModel.getRoomId()));
    }

    @Override
    protected void onRefresh() {
        refreshState();
        updateDeviceState();
    }

    /** The device's current state, taken by the screens that read it. */
    protected void initDeviceState() {
        if (deviceModel != null) {
            // Both state fields get the same object; with no cached device both keep their earlier
            // values.
            deviceState = DeviceState.getDeviceState(deviceModel);
            mDeviceState = deviceState;
        }
        LogUtil2.d(tag, "initDeviceState() type=[" + getDeviceTypeName() + "] stateKey=[" + getStateKey() + "] state=[" + deviceState + "]");
    }

    /** True when the device is offline (or unknown). */
    protected boolean isOffline() {
        // A missing control model counts as offline.
        return controlModel == null || !controlModel.isOnline();
    }

    /** An offline device takes no command: a toast says so and true comes back. */
    protected boolean isControlBlocked() {
        if (!isOffline()) return false;
        AppUtil.showToast(R.string.device_offline);
        return true;
    }

    // ---------------------------------------------------------------- hooks (all optional)

    protected void initTimingOptions() {
    }

    protected void initBaseItems() {
    }

    protected void initExtraItems() {
    }

    protected void initCustomItems() {
    }

    protected void initOtherItems() {
    }

    protected void refreshState() {
    }

    protected void updateDeviceState() {
    }

    /**
     * In this class the state key and the type name are only used in the initDeviceState log line.
     */
    protected String getStateKey() {
        return "";
    }

    protected String getDeviceTypeName() {
        return "";
    }
}
