package com.dradafen.iot.manifest;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.view.device.settings.EdgeManagerActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Edge device "0111000101". Its page lists the devices attached to it; it has no on/off and
 * offers nothing to automation.
 */
public class EdgeManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = EdgeManagerActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_edge, R.mipmap.ic_device_edge, R.mipmap.ic_device_edge);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_edge);
        deviceConfig.mDeviceResourceMap.put("0111000101", resource);
    }
}
