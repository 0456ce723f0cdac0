/*
 * Device settings screen that adapts one shared layout to several device kinds. setupViews reads a
 * SettingType ordinal from the launching intent, shows or hides the items for that kind, then
 * loads the cached DeviceState and fills the items from it. bindListeners attaches kind-specific
 * toggle handlers. The click methods open sub-screens or dialogs, or send control commands whose
 * success callbacks write the new value back into deviceState and refresh the item. Until
 * setupViews runs, settingType stays NORMAL, so anything reading it earlier sees no kind-specific
 * behaviour.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.helper.ctl.DeviceControllerFactory;
import com.dradafen.iot.ui.dialog.AlertMsgSelectLenV3;
import com.dradafen.iot.ui.dialog.WheelSelectDialog;
import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.dradafen.iot.view.device.lamp.EyeProtectedActivity;
import com.dradafen.iot.view.device.settings.panel.PanelIndicatorLightSettingsActivity;
import com.dradafen.iot.view.device.settings.panel.PanelLightSelectActivity;
import com.dradafen.iot.view.device.show.ShowGroupSelectDeviceActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseSettingActivity {

    /**
     * Each constant's ordinal is what travels in the "SettingType" intent extra, so reordering or
     * inserting constants changes which screen a caller's int selects.
     */
    public enum SettingType {NORMAL, STUDY_LAMP, SWAN_LAMP, WIFI_CURTAIN, PANEL_8_KEY, SMART_SCREEN, MUSIC_BACKGROUND, SMART_ROUTER, COLORFUL_LIGHT_STRIP, THERMOSTAT}
    /**
     * Holds an ordinal, not the enum. The NORMAL default hides the section title in setupViews and
     * makes refreshState do nothing.
     */
    private int settingType = SettingType.NORMAL.ordinal();
    DeviceSettingItem mSsiPeriodTime;
    DeviceSettingItem mSsiMemory;
    DeviceSettingItem mSsiProtectEye;
    DeviceSettingItem mSsiMotorReversal;
    TextView mTvDebugPage;
    private int debugTapCount = 0;

    DeviceSettingItem mSsiSelectLen;

    DeviceSettingItem ssiLightnessSet;

    DeviceSettingItem mSsi8keyLightness;
    DeviceSettingItem mSsi8keyIndicatorLight;
    DeviceSettingItem mSsi8keyMotor;
    TextView mPanel8keyMargin;

    DeviceSettingItem mSsiAddShowGroup;
    /**
     * Filled by initTimingOptions with the 5- to 60-minute labels and handed to the rest-period
     * wheel dialog.
     */
    private String[] timingOptions;

    @Override
    protected void setupViews() {
        super.setupViews();
        // Without a model, none of the type-specific setup or state loading runs; only the base
        // setup has been applied.
        if (deviceModel == null) {
            return;
        }

        // A missing extra, and types with no branch below such as MUSIC_BACKGROUND or
        // SMART_ROUTER, reach the final else and hide the section title.
        settingType = getIntent().getIntExtra("SettingType", SettingType.NORMAL.ordinal());
        if (settingType == SettingType.STUDY_LAMP.ordinal()) {
            mSsiPeriodTime.setVisibility(View.VISIBLE);
            mSsiProtectEye.setVisibility(View.VISIBLE);
            mSsiProtectEye.getItemLine().setVisibility(View.GONE);
            mSsiMemory.setVisibility(View.GONE);
            tvDeviceSettingTitle.setVisibility(View.VISIBLE);
        } else if (settingType == SettingType.SWAN_LAMP.ordinal()) {
            mSsiMemory.getItemLine().setVisibility(View.GONE);
            mSsiPeriodTime.setVisibility(View.VISIBLE);
            mSsiProtectEye.setVisibility(View.GONE);
            mSsiPeriodTime.setItemTitle(R.string.device_swan_lamp_setting_rest);
            mSsiMemory.setVisibility(View.VISIBLE);
            tvDeviceSettingTitle.setVisibility(View.VISIBLE);
        } else if (settingType == SettingType.WIFI_CURTAIN.ordinal()) {
            mSsiMotorReversal.setVisibility(View.VISIBLE);
        } else if (settingType == SettingType.PANEL_8_KEY.ordinal()) {
            mPanel8keyMargin.setVisibility(View.GONE);
            mSsi8keyLightness.setVisibility(View.VISIBLE);
            mSsi8keyIndicatorLight.setVisibility(View.VISIBLE);
            mSsi8keyMotor.setVisibility(View.GONE);
        } else if (settingType == SettingType.SMART_SCREEN.ordinal()) {
            ssiSystemVersion.setVisibility(View.VISIBLE);
            ssiSystemVersion.setItemContent(deviceModel.getSystemVer() + "");
            ssiUpdateDevice.setItemTitle(R.string.x0092);
        } else if (settingType == SettingType.COLORFUL_LIGHT_STRIP.ordinal()) {
            mSsiSelectLen.setVisibility(View.VISIBLE);
            mSsiSelectLen.setItemContentMaxWidth(300);

        } else if ( settingType == SettingType.THERMOSTAT.ordinal() ) {
            ssiLightnessSet.setVisibility(View.VISIBLE);
        } else {
            tvDeviceSettingTitle.setVisibility(View.GONE);
        }

        if (App.getInstance().isDebugMode()) {
            ssiCommonDevice.setVisibility(View.GONE);
            ssiShareDevice.setVisibility(View.GONE);
        } else {
            ssiCommonDevice.setVisibility(View.GONE);
            ssiShareDevice.setVisibility(View.GONE);
        }

        // Gateway devices show the bind item with the mesh type number, the blank_space string and
        // the mesh type's name joined together.
        boolean isGatewayDev = AppHelper.isGatewayDevice(deviceId);
        ssiDeviceBind.setVisibility(isGatewayDev?View.VISIBLE:View.GONE);
        if (isGatewayDev){
            int meshType = AppHelper.getMeshType(controlModelId);
            String bindContent = new StringBuilder().append(meshType).append(App.getInstance().getString(R.string.blank_space)).append(AppHelper.getMeshTypeName(meshType)).toString();
            ssiDeviceBind.setItemContent(bindContent);
        }

        // Time zone is shown only for devices that are not BLE mesh, and never for a smart screen.
        boolean showDeviceTimeZone = !AppHelper.isBleMeshDevice(deviceId) && settingType != SettingType.SMART_SCREEN.ordinal();
        ssiDeviceTimezone.setVisibility(showDeviceTimeZone ? View.VISIBLE : View.GONE);
        tvCommonDeviceMargin.setVisibility(View.VISIBLE);

        // Non-admins lose the arrows on editable items and the add-group item. The delete text
        // switches to the remove-shared wording for shared devices and is hidden otherwise.
        if (!AppHelper.isHomeAdmin()) {
            ssiUpdateName.setItemNextVisible(false);
            ssiUpdateDevice.setItemNextVisible(false);
            ssiRoom.setItemNextVisible(false);
            if (deviceModel.isDeviceShared()){
                tvDeviceDelete.setText(getString(R.string.device_setting_remove_shared));
            }else {
                tvDeviceDelete.setVisibility(View.GONE);
            }
            ssiAddGroup.setVisibility(View.GONE);
            mSsiSelectLen.setItemNextVisible(false);
        } else {
            mSsiSelectLen.setItemNextVisible(true);
            ssiUpdateName.setItemNextVisible(true);
            ssiUpdateDevice.setItemNextVisible(true);
            ssiRoom.setItemNextVisible(true);
            tvDeviceDelete.setVisibility(View.VISIBLE);
            updateAddGroupVisibility();
        }

        if (canShowAddShowGroup()) {
            mSsiAddShowGroup.setVisibility(View.VISIBLE);
        }

        // When the cached state is null, the toggle items keep their layout defaults, and
        // updatePeriodTimeItem returns early on its own check.
        deviceState = DeviceState.getDeviceState(deviceModel);
        if (deviceState != null) {
            updateMemoryItem();
            updateMotorReversalItem();
            updateMotorShakeItem();
            try {
                // Shows the strip length and the RGBS name joined by a comma. The catch also
                // covers an rgbType outside the RGBS array.
                mSsiSelectLen.setItemContent(deviceState.getStripLenString() + "," + DeviceStateAttrKey.RGBS[deviceState.getRgbType()]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updatePeriodTimeItem();
    }

    @Override
    protected void refreshState() {
        // For every type other than NORMAL this needs deviceState to be non-null, because
        // updateMotorShakeItem reads it without a check.
        if (settingType != SettingType.NORMAL.ordinal()){
            updatePeriodTimeItem();
            updateMemoryItem();
            updateMotorReversalItem();
            updateMotorShakeItem();
        }
    }

    /**
     * The add-show-group item appears only when all of these hold: the device has a main device
     * id; that main device is in the SDK cache with attribute bit 15 set; this device's BLE
     * attribute has bit 5 set; the feature-one flag is on; and the manifest allows show groups.
     * Each failed check returns false at once.
     */
    private boolean canShowAddShowGroup() {
        boolean isGatewayDevice = deviceModel.getMainDeviceId() != 0;
        if (!isGatewayDevice) {
            return false;
        }

        DeviceModel mainDeviceModel = SYSdk.getCacheInstance().getDeviceForId(deviceModel.getMainDeviceId());
        if (mainDeviceModel == null) {
            return false;
        }
        // bit 15 of the main device's attribute
        boolean isGatewayOnline = BitUtil.getBit(mainDeviceModel.getAttribute(), 15) == 1;
        if (!isGatewayOnline) {
            return false;
        }

        // bit 5 of this device's BLE attribute
        boolean isBleOnLine = BitUtil.getBit(deviceModel.getBleAttribute(), 5) == 1;
        if (!isBleOnLine) {
            return false;
        }

        try {
            LogUtil2.d( tag,"canShowAddShowGroup() called isGateWAYDevice=[" + isGatewayDevice + "],deviceManifest=[" + deviceManifest + "],");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGatewayDevice && AppHelper.isFeatureOne() && deviceManifest != null && deviceManifest.isCanCreateShowGroup();
    }

    @Override
    protected String getStateKey() {
        if (settingType == SettingType.STUDY_LAMP.ordinal()) {
            return "BaseDeviceState";
        } else if (settingType == SettingType.SWAN_LAMP.ordinal()) {
            return "BaseDeviceState";
        }
        return "";
    }

    @Override
    protected void initPresenter() {

    }
    /**
     * The add-group item is hidden when the manifest marks the device as low-power, or when a
     * manifest exists and either has no group activity class or the rule-support check fails. That
     * attribute check runs only for models that are not BLE mesh. With no manifest, the item stays
     * visible. An exception leaves the visibility as it was.
     */
    private void updateAddGroupVisibility() {
        boolean visible = true;
        try {
            boolean supportsDeviceRule = true;
            if (!AppHelper.isBleMeshDevice(controlModelId)) {
                supportsDeviceRule = AppUtil.supportsDeviceRule(deviceModel.getAttribute());
            }
            boolean isLowPowerDev = deviceManifest != null && deviceManifest.getDeviceConfig().isLowPowerDevice;
            boolean isGroupHidden = false;
            if (deviceManifest != null && (deviceManifest.getDeviceConfig().groupActivityClass == null || !supportsDeviceRule)) {
                isGroupHidden = true;
            }
            if (isLowPowerDev || isGroupHidden) {
                visible = false;
            }
            ssiAddGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updatePeriodTimeItem() {
        try {
            if(deviceState == null){
                return;
            }
            // Integer division by 60 drops the remainder: 900 shows as 15 plus the minute suffix,
            // and 959 also shows 15.
            int min = deviceState.getTiming_period() / 60;
            mSsiPeriodTime.setItemContent(min + getString(R.string.common_timer_page_minute));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMotorReversalItem() {
        if (settingType == SettingType.WIFI_CURTAIN.ordinal()) {
            // status1 holds motor reversal on a curtain and the memory setting on a swan lamp; 1
            // lights the toggle.
            mSsiMotorReversal.setToggleIcon(deviceState.getStatus1()==1?true:false);
        }
    }

    private void updateMemoryItem() {
        if (settingType == SettingType.SWAN_LAMP.ordinal()) {
            try {
                mSsiMemory.setToggleIcon(deviceState.getStatus1()==1?true:false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateMotorShakeItem() {
        // Runs for every type, so mSsi8keyMotor must be bound even when it is hidden; a shake mode
        // of 1 lights the toggle.
        mSsi8keyMotor.setToggleIcon(deviceState.getMotor_shake_mode() == 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        DeviceInfoClickListener.bind(this);

        // The memory toggle handler is attached only for swan lamps, matching the only type
        // updateMemoryItem refreshes.
        if (settingType == SettingType.SWAN_LAMP.ordinal()) {
            mSsiMemory.setToggleClickedListener(new MemoryToggleClickListener(this));
        }

        mTvDebugPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                App.getInstance().isDebugMode();
                debugTapCount++;
            }
        });
        if (settingType == SettingType.WIFI_CURTAIN.ordinal()){
            mSsiMotorReversal.setToggleClickedListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isControlBlocked()) {
                        return;
                    }
                    if (!AppHelper.isHomeAdmin()) {
                        AppUtil.showToast(R.string.global_tip_no_auth);
                        return;
                    }
                    if (deviceState == null) {
                        LogUtil2.d(tag, "onClick() called with: v = [" + v + "] mState == nul");
                        return;
                    }
                    // Requests the opposite direction: status1 of 1 sends false, and any other
                    // value sends true. The value is captured for the success callback.
                    boolean isAnticlockwise = deviceState.getStatus1() != 1;
                    controller.controlMotorReverse(isAnticlockwise, new ResultCallBack() {
                        @Override
                        public void onError(String code, String msg) {
                            AppHelper.processNetworkError(code, msg);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // Writes the requested direction back as status1 of 1 or 0, so the
                            // next tap toggles from the new value.
                            deviceState.setStatus1(isAnticlockwise ? 1 : 0);
                            mSsiMotorReversal.setToggleIcon(isAnticlockwise);

                        }
                    });
                }
            });
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initTimingOptions() {
        super.initTimingOptions();
        List<String> timingStringList = new ArrayList<>();
        // Keeps the multiples of 5 from 1 to 60, giving twelve options from 5 to 60 minutes.
        for (int i = 1; i < 61; i++) {
            if (i % 5 == 0) {
                timingStringList.add(new StringBuilder().append(i).append(getString(R.string.common_timer_page_minute)).toString());
            }
        }
        timingOptions = new String[timingStringList.size()];
        for (int i = 0; i < timingStringList.size(); i++) {
            timingOptions[i] = timingStringList.get(i);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    AlertMsgSelectLenV3 stripLenDialog;


    /**
     * Non-admins get no dialog. When the user confirms, the dialog shows progress and sends
     * length, RGB type and MCU type. StripLenResultCallBack receives the same three values along
     * with the activity.
     */
    public synchronized void showStripLenDialog() {
        if (!AppHelper.isHomeAdmin()) {
            return;
        }
        stripLenDialog = new AlertMsgSelectLenV3(this, controller, (len, rgbType, mcuType) -> {
            showProgress(R.string.global_tip_submit_ing);
            LogUtil2.d(tag, new StringBuilder().append("showSetLenDialog() called len=").append(len).append("rgbType=").append(rgbType).append(" mcuType=").append(mcuType).toString());
            controller.controlStripLen(len, rgbType, mcuType, new StripLenResultCallBack(this, len, rgbType, mcuType));
        });
        stripLenDialog.show();
    }

    public void onAddShowGroupClicked(View view) {
        if (view.getId() == R.id.ssi_add_show_group) {
            // Shows a toast and stays on this screen when the group-count check fails for this
            // device; otherwise it opens device selection with DEVICE_ID.
            if (AppHelper.isGroupCountExceeded(deviceId, 1)) {
                AppUtil.showToast(getString(R.string.x0142));
                return;
            }
            Intent intent = new Intent(this, ShowGroupSelectDeviceActivity.class);
            intent.putExtra("DEVICE_ID", deviceId);
            startActivity(intent);
        }
    }

    public void onLightnessViewClicked(View view) {
        if (view.getId() == R.id.ssi_lightness_set) {
            startDeviceActivity(ThermostatLightSettingsActivity.class, deviceId);
        }
    }

    public void onPanel8keyViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ssi_8key_indicator_light:
                startDeviceActivity(PanelIndicatorLightSettingsActivity.class, deviceId);
                break;
            case R.id.ssi_8key_lightness:
                startDeviceActivity(PanelLightSelectActivity.class, deviceId);
                break;
            case R.id.ssi_8key_motor:
                // Only a known non-admin model is rejected; a null model passes through to the
                // command.
                if (deviceModel != null && !deviceModel.isAdmin()) {
                    AppUtil.showToast(R.string.global_tip_no_auth);
                    return;
                }
                // Sends the opposite shake mode: 1 becomes 0, and any other value becomes 1.
                // Nothing is sent when no control model exists for the device.
                int shake_mode = deviceState.getMotor_shake_mode();
                ControlModel controlModel = DeviceControllerFactory.getControlModel(deviceId, 2);
                if (controlModel != null && controlModel.isModelExist()) {
                    controlModel.setMotorVibrateMode(0, shake_mode == 1 ? 0 : 1, new ResultCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            // State and icon change on the UI thread only after success, so a
                            // failed command leaves both as they were.
                            runOnUiThread(() -> {
                                deviceState.setMotor_shake_mode(shake_mode==1?0:1);
                                updateMotorShakeItem();
                            });
                        }

                        @Override
                        public void onError(String error, String msg) {
                            runOnUiThread(ErrorTipRunnable.INSTANCE);
                        }
                    });
                }
                break;
        }
    }

    public void onStripViewClicked(View view) {
        if (view.getId() == R.id.ssi_select_len) {
            showStripLenDialog();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ssi_period_time:
                if (isControlBlocked()) {
                    return;
                }
                if (deviceState == null) {
                    return;
                }
                // Preselects the current value in the same number-plus-minute-suffix form as
                // timingOptions. For example, 600 gives 10, which matches an option, while 420
                // gives 7, which is not among them.
                int min = deviceState.getTiming_period() / 60;
                String wheelValueMin = min + getString(R.string.common_timer_page_minute);
                WheelSelectDialog wheelSelectDialog = new WheelSelectDialog(this, timingOptions, wheelValueMin, getString(R.string.common_setting_page_timer_rest), new PeriodTimeSelectListener(this)
                );
                wheelSelectDialog.show();
                break;
            case R.id.ssi_protect_eye:
                startDeviceActivity(EyeProtectedActivity.class, deviceId);
                break;
        }
    }


}
