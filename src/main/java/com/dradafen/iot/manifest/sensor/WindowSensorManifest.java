package com.dradafen.iot.manifest.sensor;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Window sensor "0208000701", a battery sensor (low power). It serves as an automation condition only.
 */
public class WindowSensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isLowPowerDevice = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_sensor, R.mipmap.ic_device_sensor, R.mipmap.ic_device_sensor);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_sensor);
        deviceConfig.mDeviceResourceMap.put("0208000701", resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        cmdConditionModels = initDeviceCmdConditionList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }
}
