/*
 * Singleton mesh-device helper that reads a device's status in one of two ways, chosen by product
 * id. Devices whose product id starts with a fixed twelve-character prefix first get a lightness
 * and CCT request. After that succeeds, LightStatusCallBack schedules LightStatusRetryTask on
 * mainHandler, which runs the status query whose result reaches the caller. Other devices are
 * queried directly, and the result is forwarded.
 */
package com.dradafen.iot.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.manridy.applib.utils.LogUtil2;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;

public class BleDeviceHelper extends BaseMeshHelper {
    private volatile static BleDeviceHelper instance;
    /**
     * Main-thread handler that LightStatusCallBack uses to post the delayed follow-up status
     * query.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sets the inherited BLE strength thresholds both to 5; the result of isBrandSupported is not
     * kept.
     */
    public BleDeviceHelper() {
        AppHelper.isBrandSupported();
        BLE_STRENGTH_LOW = 5;
        BLE_STRENGTH_HIGH = 5;
    }

    /**
     * Double-checked locking on a volatile field; the constructor is public, so calling new
     * directly yields a separate instance.
     */
    public static BleDeviceHelper getInstance() {
        if (instance == null) {
            synchronized (BleDeviceHelper.class) {
                if (instance == null) {
                    instance = new BleDeviceHelper();
                }
            }
        }
        return instance;
    }


    public void getDeviceStatusByProduct(int deviceId, ResultCallBack resultCallback) {
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        // Returns without invoking resultCallback when the device is not cached or its product id
        // is empty or shorter than 14 characters, so in those cases the caller is never called
        // back.
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.getProductId()) || deviceModel.getProductId().length() < 14) {
            return;
        }

        // Compares only the first 12 characters; the length check above guarantees the substring
        // exists.
        if ("000102040001".equals(AppHelper.substringSafe(deviceModel.getProductId(), 0, 12))) {
            getInstance().getLightnessAndCct(deviceId, new LightStatusCallBack(this,deviceId,resultCallback));
        } else {
            LogUtil2.debug("BleDeviceHelper", "筒灯类查询状态 getDeviceStatus() called with: modelId = [" + deviceId + "], resultCallback = [" + resultCallback + "]");
            // Wrapper that simply forwards both outcomes to the caller's callback.
            getInstance().getDeviceStatus(deviceId, new ResultCallBack() {
                @Override
                public void onError(String code, String msg) {
                    resultCallback.onError(code, msg);
                }

                @Override
                public void onSuccess(Object result) {
                    resultCallback.onSuccess(result);
                }
            });
        }
    }


    @Override
    public int getDestType() {
        return 2;
    }
}
