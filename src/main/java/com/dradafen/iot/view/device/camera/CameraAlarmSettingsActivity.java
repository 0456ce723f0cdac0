/*
 * Shows and changes a camera's alarm settings: the defence toggle, the alarm sound mode and a
 * detection level taken from the algorithm config. On creation it reads the device and camera info
 * from the intent and fills the items from cached values. It then asks CameraRequestManager for
 * fresh device info and algorithm config, which arrive through DeviceInfoCallback and
 * AlgorithmConfigCallback. Flipping the defence toggle sends the new value to the server and, on
 * success, updates the item and the cache. The sound and level items open choice dialogs whose
 * picks are handled by AlarmSoundChoiceListener and SeniorChoiceListener.
 * CameraAlarmSettingsActivity_ViewBinding fills the view fields and routes the item clicks to
 * onViewClicked.
 */
package com.dradafen.iot.view.device.camera;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.AlertActionDialog;
import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.dradafen.iot.view.adpter.AlertActionAdapter;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.smart.manager.model.DeviceModel;
import com.videogo.http.CameraRequestManager;
import com.videogo.http.CameraResultCallBack;
import com.videogo.http.bean.AlgorithmConfig;
import com.videogo.http.bean.CameraDeviceInfo;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera alarm settings
 */
public class CameraAlarmSettingsActivity extends BaseControlActivity {


    TextView mTbTitle;
    DeviceSettingItem mSsiDeviceAlarm;
    DeviceSettingItem mSsiDeviceAlarmSound;
    DeviceSettingItem mSsiDeviceSenior;
    /**
     * Comes from the DEVICE_ID extra, or 0 if that extra is absent. It is the cache key suffix for
     * both cached objects.
     */
    int deviceId;
    /**
     * Set in initCameraData. The server requests and setDefence all use its serial.
     */
    EZDeviceInfo deviceInfo = null;
    EZCameraInfo cameraInfo = null;
    /**
     * Last known device info and algorithm config, from the cache or the server. Either one may
     * stay null.
     */
    CameraDeviceInfo mCameraDeviceInfo;
    AlgorithmConfig mAlgorithmConfig;

    @Override
    protected void onPreload() {
        super.onPreload();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera_alarm_setting);
        // Binding must follow setContentView so the views exist, and it must precede initCameraData,
        // which writes to them.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.camera_0027));
        initTitleBar();
        try {
            // If initCameraData throws, the four flag assignments below are skipped and the base class
            // values stay.
            initCameraData();
            // Turns off the base class's state refresh, device listener, online check and upgrade
            // check for this screen.
            enableStateRefresh = false;
            enableDeviceListener = false;
            enableOnlineCheck = false;
            enableUpgradeCheck = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server is queried once the device info is known, from the parcel or, without one,
        // from CameraInfoManager by the device's MAC; with neither, only cached values are shown.
        if (deviceInfo != null) {
            CameraRequestManager.getInstance().getDeviceInfo(deviceInfo.getDeviceSerial(), new DeviceInfoCallback(this));
            CameraRequestManager.getInstance().getAlgorithmConfig(deviceInfo.getDeviceSerial(), new AlgorithmConfigCallback(this));
        }
        onOnlineChanged(AppHelper.isHomeAdmin());
    }

    private void initCameraData() {
        Intent intent = getIntent();
        // The bundle is optional. Without it, cameraInfo stays null and deviceInfo is looked up
        // instead.
        Bundle bundle = intent.getBundleExtra("Bundle");
        deviceId = intent.getIntExtra("DEVICE_ID", 0);
        // Opened from the device list with the device id only: the camera is found by its MAC.
        deviceInfo = bundle != null ? bundle.getParcelable("com.videogo.EXTRA_DEVICE_INFO")
                : CameraInfoManager.getInstance().getCameraInfo(((DeviceModel) controlHelper.getControlModel()).getDeviceMac());
        cameraInfo = bundle != null ? bundle.getParcelable("com.videogo.EXTRA_CAMERA_INFO") : null;
        try {
            // show the cached settings until the server answers
            mCameraDeviceInfo = AppUtil.getCache(CameraDeviceInfo.class.getSimpleName() + deviceId, CameraDeviceInfo.class);
            mAlgorithmConfig = AppUtil.getCache(AlgorithmConfig.class.getSimpleName() + deviceId, AlgorithmConfig.class);
            if (mCameraDeviceInfo != null) {
                // Defence 1 shows the toggle on; any other value shows it off.
                mSsiDeviceAlarm.setToggleIcon(mCameraDeviceInfo.getDefence() == 1);
                mSsiDeviceAlarmSound.setItemContent(getAlarmSoundText(mCameraDeviceInfo.getAlarmSoundMode()));
            }
            if (mAlgorithmConfig != null) {
                mSsiDeviceSenior.setItemContent(getSeniorText(mAlgorithmConfig.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps alarm sound modes 0, 1 and 2 to their labels; any other mode gives an empty string.
     */
    String getAlarmSoundText(int mode) {
        String text = "";
        if (mode == 0) {
            text = getString(R.string.camera_0055);
        } else if (mode == 1) {
            text = getString(R.string.camera_0054);
        } else if (mode == 2) {
            text = getString(R.string.camera_0056);
        }
        return text;
    }

    /**
     * Up to 2 gives camera_0057, 3 or 4 gives camera_0058, and 5 or more gives camera_0059.
     * Example: "3" gives camera_0058 and "7" gives camera_0059. A null or non-numeric string
     * throws NumberFormatException and falls back to camera_0058.
     */
    final String getSeniorText(String algorithmConfig) {
        try {
            int level = Integer.parseInt(algorithmConfig);
            if (level <= 2) {
                return getString(R.string.camera_0057);
            } else if (level <= 4) {
                return getString(R.string.camera_0058);
            }
            return getString(R.string.camera_0059);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return getString(R.string.camera_0058);
        }
    }


    @Override
    protected void bindListeners() {
        mTbTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press replaces the title with the control model id.
                mTbTitle.setText("" + controlHelper.getControlModelId());
                return true;
            }
        });
        mSsiDeviceAlarm.setToggleClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a special home the toggle does nothing and shows no message.
                if (AppHelper.isSpecialHome()) {
                    return;
                }
                if (!AppHelper.isDeviceOnline((DeviceModel) controlHelper.getControlModel())) {
                    AppUtil.showToast(R.string.device_offline);
                    return;
                }

                showProgress(R.string.global_tip_saving);
                // The value sent is the opposite of what the toggle shows now: a toggle shown on
                // sends 0, one shown off sends 1.
                int defence = !mSsiDeviceAlarm.isToggleOn() ? 1 : 0;
                LogUtil2.log(TAG, "onClick() called with mSsiLightStatus: isSelected = [" + (defence == 1) + "]");
                // This needs deviceInfo to have been loaded in initCameraData, because its serial
                // identifies the camera.
                CameraRequestManager.getInstance().setDefence(deviceInfo.getDeviceSerial(), defence, new CameraResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        // On error only the progress is hidden, so the toggle keeps its old state.
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(Object o) {

                        Boolean mServerResult = (Boolean) o;
                        dismissProgress();
                        mSsiDeviceAlarm.setToggleIcon(defence == 1);

                        // The cached info is updated only if it was loaded, from the cache in initCameraData or
                        // from the server's answer (DeviceInfoCallback).
                        if (mCameraDeviceInfo != null) {
                            mCameraDeviceInfo.setDefence(defence);
                            AppUtil.putCache(CameraDeviceInfo.class.getSimpleName() + deviceId, mCameraDeviceInfo);
                        }
                    }
                });

            }
        });

    }

    @Override
    protected void onRegisterEvents() {

    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    public void onOnlineChanged(boolean isOnline) {

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(EventMessage message) {
        // A null message is ignored. Every other message falls to the default case and is ignored
        // too.
        if (message == null) {
            return;
        }
        switch (message.what) {
            default:
                break;
        }
    }


    @Override
    protected void onUnregisterEvents() {

    }

    @Override
    protected void onReleaseResources() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The bindings send clicks from all three items here. The alarm item matches no case and does
     * nothing, because its toggle is handled in bindListeners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ssi_device_alarm_sound:
                if (!AppHelper.isDeviceOnline((DeviceModel) controlHelper.getControlModel())) {
                    AppUtil.showToast(R.string.device_offline);
                    return;
                }
                // -1 stands for an unknown mode, so none of the three entries is marked.
                int soundMode = -1;
                try {
                    soundMode = mCameraDeviceInfo != null ? mCameraDeviceInfo.getAlarmSoundMode() : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<AlertActionAdapter.Item> alarmSound = new ArrayList<>();
                // The entries follow modes 0, 1 and 2, and the one equal to soundMode is marked.
                alarmSound.add(new AlertActionAdapter.Item(getString(R.string.camera_0055), "0", 0, soundMode == 0));
                alarmSound.add(new AlertActionAdapter.Item(getString(R.string.camera_0054), "1", 1, soundMode == 1));
                alarmSound.add(new AlertActionAdapter.Item(getString(R.string.camera_0056), "2", 2, soundMode == 2));
                AlarmSoundChoiceListener host = new AlarmSoundChoiceListener(this);
                AlertActionDialog alertActionDialog = new AlertActionDialog(this, alarmSound, host);
                alertActionDialog.show();
                break;
            case R.id.ssi_device_senior:
                if (!AppHelper.isDeviceOnline((DeviceModel) controlHelper.getControlModel())) {
                    AppUtil.showToast(R.string.device_offline);
                    return;
                }
                // With no config or a value that won't parse, -1 remains. Since -1 is 2 or less,
                // the first level is marked.
                int algorithmValue = -1;
                try {
                    algorithmValue = mAlgorithmConfig != null ? Integer.parseInt(mAlgorithmConfig.getValue()) : -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }


                List<AlertActionAdapter.Item> seniorSetting = new ArrayList<>();
                // Levels are offered as values 2, 4 and 6. A stored 3 marks the second entry; a
                // stored 7 marks none.
                seniorSetting.add(new AlertActionAdapter.Item(getString(R.string.camera_0057), "2", 0, algorithmValue <= 2));
                seniorSetting.add(new AlertActionAdapter.Item(getString(R.string.camera_0058), "4", 1, algorithmValue > 2 && algorithmValue <= 4));
                seniorSetting.add(new AlertActionAdapter.Item(getString(R.string.camera_0059), "6", 2, algorithmValue > 4 && algorithmValue <= 6));

                // SeniorChoiceListener handles the picked level and gets this activity to act on.
                SeniorChoiceListener seniorChoiceListener = new SeniorChoiceListener(this);
                AlertActionDialog seniorDialog = new AlertActionDialog(this, seniorSetting, seniorChoiceListener);
                seniorDialog.show();
                break;
        }
    }
}
