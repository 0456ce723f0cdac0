/*
 * Receives the camera's info from the camera cloud for the alarm settings page, keeps it for later
 * edits and in the cache, and fills the alarm and alarm sound rows.
 */
package com.dradafen.iot.view.device.camera;

import com.dradafen.iot.common.AppUtil;

import com.videogo.http.CameraResultCallBack;
import com.videogo.http.bean.CameraDeviceInfo;

/** Shows and caches the camera's alarm settings as the camera cloud reports them. */
public class DeviceInfoCallback implements CameraResultCallBack {
    private final CameraAlarmSettingsActivity activity;

    public DeviceInfoCallback(CameraAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        CameraDeviceInfo info = (CameraDeviceInfo) data;
        activity.mCameraDeviceInfo = info;
        AppUtil.putCache(CameraDeviceInfo.class.getSimpleName() + activity.deviceId, info);
        // Only a defence value of 1 shows the toggle as on; a failure leaves both rows unchanged.
        activity.mSsiDeviceAlarm.setToggleIcon(info.getDefence() == 1);
        activity.mSsiDeviceAlarmSound.setItemContent(activity.getAlarmSoundText(info.getAlarmSoundMode()));
    }

    @Override
    public void onError(String code, String msg) {
    }
}
