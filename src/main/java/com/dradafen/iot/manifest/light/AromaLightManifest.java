/*
 * Sets up the aroma light by hand instead of through initPlainRes: it uses the light on/off texts,
 * one colour-light icon for its three card slots, and a separate automation icon. Automation and
 * defaults come from CommonStatusDeviceManifest.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Wi-Fi aroma light "0109000201": switched on and off, by hand and by automation.
 */
public class AromaLightManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        // Marks the device as switchable; initPlainRes would leave this unset.
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_light_color, R.mipmap.ic_light_color, R.mipmap.ic_light_color);
        resource.setDeviceAutoIcon(R.mipmap.ic_auto_device_colorlight);
        // Only this one code is filed, so the resource is not shared with any other product.
        deviceConfig.mDeviceResourceMap.put("0109000201", resource);
    }
}
