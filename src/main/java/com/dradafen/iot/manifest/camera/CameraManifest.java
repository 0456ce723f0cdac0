package com.dradafen.iot.manifest.camera;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.camera.CameraAlarmSettingsActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * The cameras "0107000101", "0107000201" and "0107000301" (their state comes from the camera
 * cloud). No on/off and nothing for automation.
 */
public class CameraManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = CameraAlarmSettingsActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_camera, R.mipmap.ic_device_camera, R.mipmap.ic_device_camera);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_camera);
        deviceConfig.mDeviceResourceMap.put("0107000101", resource);
        deviceConfig.mDeviceResourceMap.put("0107000201", resource);
        deviceConfig.mDeviceResourceMap.put("0107000301", resource);
    }
}
