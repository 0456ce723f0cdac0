// Stand-in for the maker's SDK: what a product manifest declares about its devices (written by the app's manifests).
package com.dradafen.smart.manager.device.manifest;

import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.HashMap;
import java.util.Map;

public class DeviceConfig {
    public String deviceActivityClass;
    public String groupActivityClass;
    public String deviceStateClass;
    public boolean isHaveOnOff;
    public boolean isHaveMcu;
    public boolean isHaveColor;
    public int deviceTimingActionType;
    public boolean isAutoCondition;
    public boolean isAutoExecute;
    public boolean isLowPowerDevice;
    public int deviceSwitchNum = 1;
    /** Keyed by the 10-character product code. */
    public Map<String, DeviceResource> mDeviceResourceMap = new HashMap<>();
    public DeviceResource mDefaultDeviceResource;

    public boolean isHaveColor() { return isHaveColor; }
    public boolean isAutoCondition() { return isAutoCondition; }
    public boolean isAutoExecute() { return isAutoExecute; }
    public int getDeviceSwitchNum() { return deviceSwitchNum; }
}
