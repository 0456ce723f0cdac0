package com.dradafen.iot.manifest.sensor;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

import java.util.List;

/**
 * SOS button "0202000501", a battery sensor (low power). It serves as an automation condition only.
 */
public class SoSSensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isLowPowerDevice = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_sensor, R.mipmap.ic_device_sensor, R.mipmap.ic_device_sensor);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_sensor);
        deviceConfig.mDeviceResourceMap.put("0202000501", resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        cmdConditionModels = initDeviceCmdConditionList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getClickConditions(1);
    }
}
