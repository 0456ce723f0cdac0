/*
 * Handles the result of the lightness and CCT request made by
 * BleDeviceHelper.getDeviceStatusByProduct. Errors go straight to the caller's callback. On
 * success the result is only logged, and LightStatusRetryTask is posted 150 ms later on the
 * helper's main-thread handler, so the caller receives the later status query result instead.
 */
package com.dradafen.iot.helper;

import com.manridy.applib.utils.LogUtil2;
import com.dradafen.sdk.common.ResultCallBack;

class LightStatusCallBack implements ResultCallBack {
    final BleDeviceHelper helper;
    final int deviceId;
    final ResultCallBack callback;

    LightStatusCallBack(BleDeviceHelper helper, int deviceId, ResultCallBack callback) {
        this.helper = helper;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void onError(String code, String msg) {
        LogUtil2.debug("BleDeviceHelper", "getDeviceStatus getLightnesAndCCT onError() called with: s = [" + code + "], s1 = [" + msg + "]");
        callback.onError(code, msg);
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil2.debug("BleDeviceHelper", "getDeviceStatus  getLightnesAndCCT onSuccess() called with: o = [" + result + "]");

        // Handler.postDelayed takes milliseconds, and the task runs on the main looper.
        helper.mainHandler.postDelayed(new LightStatusRetryTask(this), 150L);
    }
}
