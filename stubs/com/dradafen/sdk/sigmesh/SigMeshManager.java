// Stand-in for the maker's SDK: the phone's BLE mesh link, simulated on the in-memory cloud's mesh devices.
package com.dradafen.sdk.sigmesh;

import android.content.Context;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.device.OnDeviceStatusListener;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.sigmesh.telink.MeshStorage;

import java.util.ArrayList;
import java.util.List;

public class SigMeshManager {
    private MeshStorage mesh;

    public void init(Context context) {
        mesh = null;
    }

    public void registerSigMeshStatusListener(OnSigMeshStatusListener listener) {
        Cloud.register(OnSigMeshStatusListener.class, listener);
    }

    /** The current home's mesh: the local addresses of its main mesh devices. */
    public void getMesh(ResultCallBack<MeshStorage> callback) {
        int homeId = Cloud.data().currentHomeId;
        List<Integer> addresses = new ArrayList<>();
        for (DeviceModel device : Cloud.devices(homeId)) {
            if (device.isMeshDevice()) addresses.add(device.getLocaDid());
        }
        Cloud.ok(callback, new MeshStorage(homeId, addresses));
    }

    public void switchMesh(MeshStorage storage) {
        mesh = storage;
    }

    /** Connects to the mesh: powered mesh devices of the mesh's home come online locally. */
    public void autoConnect(boolean force) {
        int homeId = mesh != null ? mesh.getHomeId() : Cloud.data().currentHomeId;
        for (DeviceModel device : Cloud.devices(homeId)) {
            if (device.isMeshDevice() && device.getDeviceStatus() == 1 && device.getLocalStatus() != 1) {
                device.setLocalStatus(1);
                Cloud.fire(OnDeviceStatusListener.class, l -> l.onDeviceLogin(device.getDeviceId()));
            }
        }
        Cloud.fire(OnSigMeshStatusListener.class, OnSigMeshStatusListener::onMeshLogin);
    }

    /** The firmware version of the mesh device at a local address. */
    public void getMcuVersionInfo(int localAddress, ResultCallBack<String> callback) {
        for (DeviceModel device : Cloud.devices(Cloud.data().currentHomeId)) {
            if (device.getLocaDid() == localAddress && device.getMainDeviceId() == 0) {
                Cloud.ok(callback, device.getSystemVer());
                return;
            }
        }
        Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "no mesh device at " + localAddress);
    }
}
