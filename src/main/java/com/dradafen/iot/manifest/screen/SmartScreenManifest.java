package com.dradafen.iot.manifest.screen;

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
 * Smart screen "070E000101" and "040E000101". Its temperature, humidity and luminance sensors
 * serve as automation conditions, each with a threshold picked on a following page.
 */
public class SmartScreenManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_screen, R.mipmap.ic_device_screen, R.mipmap.ic_device_screen);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_screen);
        deviceConfig.mDeviceResourceMap.put("070E000101", resource);
        deviceConfig.mDeviceResourceMap.put("040E000101", resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        cmdConditionModels = initDeviceCmdConditionList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.x0070, DeviceStateAttrKey.TEMPERATURE, "", ""));
        conditionModels.add(new CmdConditionModel(R.string.x0071, DeviceStateAttrKey.HUMIDITY, "", ""));
        conditionModels.add(new CmdConditionModel(R.string.x0072, DeviceStateAttrKey.LUMINANCE, "", ""));
        for (CmdConditionModel conditionModel : conditionModels) {
            conditionModel.hasNextPage = true;
        }
        return conditionModels;
    }
}
