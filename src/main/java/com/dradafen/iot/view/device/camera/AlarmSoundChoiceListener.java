/*
 * Handles a pick in the alarm sound dialog: it sends the mode to the camera cloud under the
 * camera's serial, and on success updates the settings row and the cached camera info.
 */
package com.dradafen.iot.view.device.camera;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.ui.dialog.AlertActionDialog;
import com.dradafen.iot.view.adpter.AlertActionAdapter;
import com.ledvance.smart.R;
import com.videogo.http.CameraRequestManager;
import com.videogo.http.CameraResultCallBack;
import com.videogo.http.bean.CameraDeviceInfo;

/** Sends the chosen alarm sound (the item's value: 0, 1 or 2) and shows it once the camera took it. */
public class AlarmSoundChoiceListener implements AlertActionDialog.OnItemSelectedListener {
    private final CameraAlarmSettingsActivity activity;

    public AlarmSoundChoiceListener(CameraAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AlertActionDialog dialog, AlertActionAdapter.Item item) {
        // The item's value must be an integer string; another would throw before anything is sent.
        int mode = Integer.parseInt(item.value);
        activity.showProgress(R.string.global_tip_saving);
        CameraRequestManager.getInstance().setAlarmSoundMode(activity.deviceInfo.getDeviceSerial(), mode, new CameraResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                activity.dismissProgress();
                activity.mSsiDeviceAlarmSound.setItemContent(activity.getAlarmSoundText(mode));
                // The cache is only updated once info has loaded, under the same key
                // DeviceInfoCallback writes: class name plus device id.
                if (activity.mCameraDeviceInfo != null) {
                    activity.mCameraDeviceInfo.setAlarmSoundMode(mode);
                    AppUtil.putCache(CameraDeviceInfo.class.getSimpleName() + activity.deviceId, activity.mCameraDeviceInfo);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // On failure the row keeps showing the previous sound.
                activity.dismissProgress();
            }
        });
    }
}
