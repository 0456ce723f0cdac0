package com.dradafen.iot.manifest;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Wi-Fi infrared remote "010A000A01". It has no on/off of its own and offers nothing to
 * automation.
 */
public class IRControlManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_infrared_telecontrol_gray, R.mipmap.ic_infrared_telecontrol_gray, R.mipmap.ic_infrared_telecontrol_gray);
        resource.setDeviceAutoIcon(R.mipmap.ic_infrared_telecontrol_gray);
        deviceConfig.mDeviceResourceMap.put("010A000A01", resource);
    }
}
