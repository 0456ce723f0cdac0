/*
 * Handles a pick in a camera's detection sensitivity dialog. It shows a saving progress and sends
 * the picked item's value for the activity's device serial. On success it hands that same value,
 * wrapped in an AlgorithmConfig, to AlgorithmConfigCallback, so the screen shows it as if it had
 * been read back. A failure only closes the progress, so the screen keeps the value it showed
 * before.
 */
package com.dradafen.iot.view.device.camera;

import com.dradafen.iot.ui.dialog.AlertActionDialog;
import com.dradafen.iot.view.adpter.AlertActionAdapter;
import com.ledvance.smart.R;
import com.videogo.http.CameraRequestManager;
import com.videogo.http.CameraResultCallBack;
import com.videogo.http.bean.AlgorithmConfig;

/** Sends the chosen detection sensitivity (the item's value) and shows it once the camera took it. */
public class SeniorChoiceListener implements AlertActionDialog.OnItemSelectedListener {
    private final CameraAlarmSettingsActivity activity;

    public SeniorChoiceListener(CameraAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AlertActionDialog dialog, AlertActionAdapter.Item item) {
        activity.showProgress(R.string.global_tip_saving);
        CameraRequestManager.getInstance().setAlgorithmConfig(activity.deviceInfo.getDeviceSerial(), item.value, new CameraResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                activity.dismissProgress();
                new AlgorithmConfigCallback(activity).onSuccess(new AlgorithmConfig(item.value));
            }

            @Override
            public void onError(String code, String msg) {
                activity.dismissProgress();
            }
        });
    }
}
