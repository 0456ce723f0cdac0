package com.dradafen.iot.manifest.panel;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.panel.Control8KeyActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * BLE 8-key remote "0209000701". Its page binds devices to its keys; no on/off of its own and
 * nothing for automation.
 */
public class Control8KeyManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = Control8KeyActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_panel, R.mipmap.ic_device_panel, R.mipmap.ic_device_panel);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_panel);
        deviceConfig.mDeviceResourceMap.put("0209000701", resource);
    }
}
