/*
 * One shared instance starts the SDK's mesh lookup; on success it switches the SDK to that mesh
 * and turns on auto-connect, on error it clears the running flag.
 */
package com.dradafen.iot.helper;

import android.content.Context;

import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.sigmesh.telink.MeshStorage;

/**
 * Connects the phone to the BLE mesh of the current home, once, and keeps it connected.
 */
public class AutoConnectHelper {
    private static final AutoConnectHelper INSTANCE = new AutoConnectHelper();
    /**
     * Volatile, so the flag set by start or cleared in the error callback is seen by other
     * threads; it stays true after a successful lookup.
     */
    private volatile boolean running;

    public static AutoConnectHelper getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        return running;
    }

    public void start(Context context) {
        running = true;
        SYSdk.getSigMeshInstance().getMesh(new ResultCallBack<MeshStorage>() {
            @Override
            public void onSuccess(MeshStorage mesh) {
                SYSdk.getSigMeshInstance().switchMesh(mesh);
                SYSdk.getSigMeshInstance().autoConnect(true);
            }

            @Override
            public void onError(String code, String msg) {
                running = false;
            }
        });
    }
}
