/*
 * Registers a plain settings page and icon, sets the low-power flag, and offers a single STATUS
 * condition.
 */
package com.dradafen.iot.manifest.sensor;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Water leak sensor "0208000601", a battery sensor (low power). It serves as an automation condition only.
 */
public class WaterDetectSensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_sensor, "0208000601");
        deviceConfig.isLowPowerDevice = true;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        // Only value "1" with "redge" is listed. Unlike the door sensor, there is no paired
        // condition for status "0".
        conditionModels.add(new CmdConditionModel(R.string.manifest_sensor_water_leak, DeviceStateAttrKey.STATUS, "1", "redge"));
        return conditionModels;
    }
}
