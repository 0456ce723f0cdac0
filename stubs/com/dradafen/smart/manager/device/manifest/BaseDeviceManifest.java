// Stand-in for the maker's SDK: base of every product manifest the app registers with ResourceManager.initDeviceManifest.
package com.dradafen.smart.manager.device.manifest;

import android.util.SparseArray;

import com.dradafen.smart.manager.device.manifest.bean.SceneBean;

public abstract class BaseDeviceManifest {
    protected DeviceConfig deviceConfig = new DeviceConfig();
    protected SparseArray<SceneBean> mSceneModelSparseArray = new SparseArray<>();

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public SparseArray<SceneBean> getSceneModelSparseArray() {
        return mSceneModelSparseArray;
    }
}
