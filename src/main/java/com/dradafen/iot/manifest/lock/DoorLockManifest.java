package com.dradafen.iot.manifest.lock;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * BLE door lock "0206000101". No on/off of its own and nothing for automation.
 */
public class DoorLockManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_lock, R.mipmap.ic_device_lock, R.mipmap.ic_device_lock);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_lock);
        deviceConfig.mDeviceResourceMap.put("0206000101", resource);
    }
}
