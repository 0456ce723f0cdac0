// Stand-in for the camera SDK: a camera cloud answering from the "cameras" records of the SDK stand-in's data file and keeping the settings it is sent.
package com.videogo.http;

import com.dradafen.sdk.Cloud;
import com.videogo.http.bean.AlgorithmConfig;
import com.videogo.http.bean.CameraDeviceInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class CameraRequestManager {
    private static final CameraRequestManager INSTANCE = new CameraRequestManager();

    public static CameraRequestManager getInstance() {
        return INSTANCE;
    }

    /** Every camera of the account; the device serial is the mac of the camera's device. */
    public void getDeviceInfoList(CameraResultCallBack callback) {
        List<EZDeviceInfo> list = new ArrayList<>();
        for (Cloud.Camera camera : Cloud.data().cameras) {
            list.add(new EZDeviceInfo(camera.mac, camera.name, camera.status, camera.isEncrypt));
        }
        answer(callback, list);
    }

    public void getDeviceInfo(String deviceSerial, CameraResultCallBack callback) {
        Cloud.Camera camera = find(deviceSerial, callback);
        if (camera != null) answer(callback, new CameraDeviceInfo(camera.mac, camera.defence, camera.alarmSoundMode));
    }

    public void getAlgorithmConfig(String deviceSerial, CameraResultCallBack callback) {
        Cloud.Camera camera = find(deviceSerial, callback);
        if (camera != null) answer(callback, new AlgorithmConfig(camera.algorithmValue));
    }

    /** Turns the alarm on (1) or off (0) for an online camera; answers Boolean.TRUE. */
    public void setDefence(String deviceSerial, int defence, CameraResultCallBack callback) {
        Cloud.Camera camera = find(deviceSerial, callback);
        if (camera == null) return;
        if (camera.status != 1) {
            Cloud.post(() -> callback.onError(Cloud.ERR_OFFLINE, "camera offline"));
            return;
        }
        camera.defence = defence;
        answer(callback, Boolean.TRUE);
    }

    /** Sets the alarm sound (0, 1 or 2) of an online camera; answers Boolean.TRUE. */
    public void setAlarmSoundMode(String deviceSerial, int mode, CameraResultCallBack callback) {
        Cloud.Camera camera = online(deviceSerial, callback);
        if (camera == null) return;
        camera.alarmSoundMode = mode;
        answer(callback, Boolean.TRUE);
    }

    /** Sets the detection sensitivity of an online camera; answers Boolean.TRUE. */
    public void setAlgorithmConfig(String deviceSerial, String value, CameraResultCallBack callback) {
        Cloud.Camera camera = online(deviceSerial, callback);
        if (camera == null) return;
        camera.algorithmValue = value;
        answer(callback, Boolean.TRUE);
    }

    private static Cloud.Camera online(String deviceSerial, CameraResultCallBack callback) {
        Cloud.Camera camera = find(deviceSerial, callback);
        if (camera != null && camera.status != 1) {
            Cloud.post(() -> callback.onError(Cloud.ERR_OFFLINE, "camera offline"));
            return null;
        }
        return camera;
    }

    private static Cloud.Camera find(String deviceSerial, CameraResultCallBack callback) {
        for (Cloud.Camera camera : Cloud.data().cameras) {
            if (camera.mac.equalsIgnoreCase(String.valueOf(deviceSerial))) return camera;
        }
        if (callback != null) Cloud.post(() -> callback.onError(Cloud.ERR_NOT_FOUND, "camera " + deviceSerial + " not found"));
        return null;
    }

    private static void answer(CameraResultCallBack callback, Object value) {
        if (callback != null) Cloud.post(() -> callback.onSuccess(value));
    }
}
