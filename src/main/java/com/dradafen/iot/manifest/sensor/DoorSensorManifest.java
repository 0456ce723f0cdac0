/*
 * Registers a plain settings page and the sensor icon and sets the low-power flag after
 * initPlainRes. It then gives two conditions on the STATUS attribute.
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
 * Door sensor "0208000301", a battery sensor (low power). It serves as an automation condition only.
 */
public class DoorSensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_sensor, "0208000301");
        deviceConfig.isLowPowerDevice = true;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        // Each value comes with its own edge string: "1" pairs with "redge" and "0" with "fedge".
        // Keep the pairs together when editing.
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }
}
