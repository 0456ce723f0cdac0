/*
 * Receives the camera cloud's detection settings for the alarm settings page, keeps them on the
 * page and in the cache, and shows their value in the sensitivity row.
 */
package com.dradafen.iot.view.device.camera;

import com.dradafen.iot.common.AppUtil;

import com.videogo.http.CameraResultCallBack;
import com.videogo.http.bean.AlgorithmConfig;

/** Shows and caches the camera's detection sensitivity as the camera cloud reports it. */
public class AlgorithmConfigCallback implements CameraResultCallBack {
    private final CameraAlarmSettingsActivity activity;

    public AlgorithmConfigCallback(CameraAlarmSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        AlgorithmConfig config = (AlgorithmConfig) data;
        activity.mAlgorithmConfig = config;
        // Cached under the class name plus device id.
        AppUtil.putCache(AlgorithmConfig.class.getSimpleName() + activity.deviceId, config);
        activity.mSsiDeviceSenior.setItemContent(activity.getSeniorText(config.getValue()));
    }

    /**
     * A failure leaves the row and the cache as they were.
     */
    @Override
    public void onError(String code, String msg) {
    }
}
