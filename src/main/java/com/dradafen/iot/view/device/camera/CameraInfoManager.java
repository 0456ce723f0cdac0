/*
 * Holds one process-wide map of camera info from the camera cloud, keyed by upper-cased serial so
 * lookups ignore case. refresh fetches the whole list, with a pending flag so only one plain
 * request runs at a time, and merges it into the map. An entry whose encryption flag changed is
 * reported for every cached device with that MAC.
 */
package com.dradafen.iot.view.device.camera;

import android.content.Context;

import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.DeviceModel;
import com.videogo.http.CameraRequestManager;
import com.videogo.http.CameraResultCallBack;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.OnDeviceInfoChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cameras of the account as the camera cloud reports them, by device MAC (the camera's
 * serial). A change of a camera's encryption is handed to the listener given to init.
 */
public class CameraInfoManager {
    private static final CameraInfoManager INSTANCE = new CameraInfoManager();
    /**
     * Entries are only added or replaced, never removed, so a camera missing from a later list
     * stays in the map.
     */
    private final Map<String, EZDeviceInfo> cameras = new ConcurrentHashMap<>();
    private OnDeviceInfoChangeListener listener;
    private volatile boolean loaded;
    private volatile boolean pending;

    public static CameraInfoManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the app's camera listener (when the context is one) and loads the cameras. */
    public void init(Context context) {
        if (context instanceof OnDeviceInfoChangeListener) {
            listener = (OnDeviceInfoChangeListener) context;
        }
        refresh(true);
    }

    /** Whether the camera list has been loaded once. */
    public boolean isLoaded() {
        return loaded;
    }

    /** The camera with this MAC, or null when the list holds none. */
    public EZDeviceInfo getDeviceInfo(String mac) {
        return mac == null ? null : cameras.get(mac.toUpperCase());
    }

    /** The camera with this MAC; one not loaded yet is added, to be filled by the next load. */
    public EZDeviceInfo getCameraInfo(String mac) {
        String key = String.valueOf(mac).toUpperCase();
        EZDeviceInfo info = cameras.get(key);
        if (info == null) {
            // A later load replaces this entry with a new object; callers holding this one keep
            // the placeholder.
            info = new EZDeviceInfo(mac, null, 0, 0);
            cameras.put(key, info);
        }
        return info;
    }

    /** Marks whether a camera list request is under way. */
    public void setCameraPending(boolean pending) {
        this.pending = pending;
    }

    /** Reloads the camera list unless a load is already under way. */
    public void refresh() {
        refresh(false);
    }

    /** Reloads the camera list; force starts a load even while one is under way. */
    public void refresh(boolean force) {
        // A plain refresh while one is running is dropped; init forces a load anyway.
        if (pending && !force) {
            return;
        }
        pending = true;
        CameraRequestManager.getInstance().getDeviceInfoList(new CameraResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Pending is cleared here and on error, so a failed request never blocks later
                // refreshes.
                pending = false;
                for (Object item : (List<?>) data) {
                    EZDeviceInfo info = (EZDeviceInfo) item;
                    EZDeviceInfo old = cameras.put(info.getDeviceSerial().toUpperCase(), info);
                    // Only a changed flag on an existing entry notifies, so the first load reports
                    // nothing.
                    if (old != null && old.getIsEncrypt() != info.getIsEncrypt()) {
                        notifyEncrypt(info);
                    }
                }
                // Set only after a successful load; a failed one leaves it as it was.
                loaded = true;
            }

            @Override
            public void onError(String code, String msg) {
                pending = false;
            }
        });
    }

    private void notifyEncrypt(EZDeviceInfo info) {
        // Without a listener from init, changes are merged but not reported.
        if (listener == null) {
            return;
        }
        for (DeviceModel device : SYSdk.getCacheInstance().getDeviceList()) {
            if (info.getDeviceSerial().equalsIgnoreCase(device.getDeviceMac())) {
                // Every cached device whose MAC matches the serial, ignoring case, is told; only a
                // flag of 1 counts as encrypted.
                listener.onEncryptChanged(device.getDeviceId(), info.getIsEncrypt() == 1);
            }
        }
    }
}
