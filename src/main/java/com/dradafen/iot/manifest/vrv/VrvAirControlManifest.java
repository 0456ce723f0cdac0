package com.dradafen.iot.manifest.vrv;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * VRV air conditioner controller "010A000B01". No on/off of its own and nothing for automation.
 */
public class VrvAirControlManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_aircon, R.mipmap.ic_device_aircon, R.mipmap.ic_device_aircon);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_aircon);
        deviceConfig.mDeviceResourceMap.put("010A000B01", resource);
    }
}
