/*
 * Single-device helper that decides whether a device counts as on and routes its power commands.
 * isDeviceOn reads the cached device state and the product manifest's switch count.
 * setOnOff(DeviceModel, ...) uses the same switch count to choose key "onoff" or "onoff_all". Main
 * mesh devices are sent through BleDeviceHelper, with errors passed to its handleError. Other
 * devices use this helper's silent path.
 */
package com.dradafen.iot.helper;

import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.LinkedHashMap;

public class DeviceHelper extends BaseControlHelper {

    private volatile static DeviceHelper instance;

    /**
     * Returns false if the model, its state or its manifest is missing. A switch count of 1, or
     * any count outside 1–4, uses isOnOff. Counts of 2 and 3 return true if any of the first
     * statuses is 1, and a count of 4 counts only channels whose key type is 0.
     */
    public static boolean isDeviceOn(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        DeviceState deviceState = DeviceState.getDeviceState(deviceModel);
        if (deviceState == null) {
            return false;
        }

        BaseDeviceManifest deviceManifest = AppHelper.getDeviceManifest(deviceModel.getProductId());
        if (deviceManifest == null) {
            return false;
        }

        if (deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 1) {
            return deviceState.isOnOff();
        } else if (deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 2) {
            return deviceState.getStatus1() == 1 || deviceState.getStatus2() == 1;
        } else if (deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 3) {
            return (deviceState.getStatus1() == 1 || deviceState.getStatus2() == 1 || deviceState.getStatus3() == 1);
        } else if (deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 4) {
            // Example: types {0,1,0,0} with statuses {0,1,0,0} returns false, because the only
            // status set to 1 belongs to a channel of type 1. getKeyTypes must return at most four
            // entries, or statuses[i] goes out of bounds.
            int[] channelTypes = deviceState.getKeyTypes(0, 1, 2, 3); //回路属性
            int[] statuses = new int[]{deviceState.getStatus1(), deviceState.getStatus2(), deviceState.getStatus3(), deviceState.getStatus4()};
            for (int i = 0; i < channelTypes.length; i++) {
                if (channelTypes[i] == 0) {
                    if (statuses[i] == 1) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return deviceState.isOnOff();
        }
    }

    public static DeviceHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceHelper.class) {
                if (instance == null) {
                    instance = new DeviceHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public int getDestType() {
        return 0;
    }

    /**
     * Only logs the outcome; the unchecked cast throws if the SDK delivers anything other than a
     * LinkedHashMap.
     */
    public static void queryStatus(int deviceId) {
        SYSdk.getDeviceInstance().getStatus(deviceId, new ResultCallBack() {
            @Override
            public void onError(String code, String msg) {
                LogUtil2.info("DeviceHelper", "onError() called with: code = [" + code + "], error = [" + msg + "]");
            }

            @Override
            public void onSuccess(Object result) {
                LinkedHashMap<String, String> stringStringMap = (LinkedHashMap<String, String>) result;
                LogUtil2.info("DeviceHelper", "onSuccess() called with: stringStringMap = [" + stringStringMap + "]");
            }
        });
    }

    /**
     * deviceModel must be non-null because getProductId is called on it directly. A missing
     * manifest is treated like a single-switch device.
     */
    public void setOnOff(DeviceModel deviceModel, boolean onoff) {

        BaseDeviceManifest deviceManifest = AppHelper.getDeviceManifest(deviceModel.getProductId());

        if (deviceManifest == null || deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 1) {
            if (AppHelper.isMainBleMeshDevice(deviceModel)) {
                BleDeviceHelper.getInstance().setOnOffWithCallBack(deviceModel.getDeviceId(), onoff, new ResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        // Only errors are acted on; success needs no handling.
                        BleDeviceHelper.getInstance().handleError(code);
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            } else {
                getInstance().setOnOff(deviceModel.getDeviceId(), onoff);
            }
        } else {
            if (AppHelper.isMainBleMeshDevice(deviceModel)) {
                BleDeviceHelper.getInstance().setOnOffAll(deviceModel.getDeviceId(), onoff, new ResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        BleDeviceHelper.getInstance().handleError(code);
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            } else {
                getInstance().setOnOffAll(deviceModel.getDeviceId(), onoff);
            }
        }

    }

    /**
     * Switches the device's power-on memory (key "onoff1", reported as status1).
     */
    public void controlMemory(int modelId, boolean on, ResultCallBack resultCallBack) {
        // Uses the callback overload, so no network check is made before sending.
        control(modelId, "onoff1", on ? 1 : 0, resultCallBack);
    }

}
