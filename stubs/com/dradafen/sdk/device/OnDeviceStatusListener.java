// Stand-in for the maker's SDK: device events of the in-memory cloud.
package com.dradafen.sdk.device;

import java.util.List;

public interface OnDeviceStatusListener {
    void onDeviceAdded(int modelId, String deviceName);
    void onDeviceAttributeChanged(int modelId);
    void onDeviceInfoChanged(int modelId, String deviceName);
    void onDeviceListRemoved(List<Integer> list, String names);
    void onDeviceListStatusChanged(List<Integer> deviceIdList, String id);
    void onDeviceLogin(int modelId);
    void onDeviceOffline(int modelId);
    void onDeviceRemoved(int modelId, String deviceName);
    void onDeviceStatusInform(int modelId);
    void onDeviceUpdateFail(int modelId, int type, int step);
    void onDeviceUpdateRunning(int modelId, int type, int step);
    void onDeviceUpdateSuccess(int modelId, int type, int step);
}
