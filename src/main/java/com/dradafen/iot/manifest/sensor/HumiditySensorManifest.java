/*
 * Registers a plain settings page and icon and sets the low-power flag. It offers temperature and
 * humidity as automation conditions whose value and edge are left empty.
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
 * Temperature and humidity sensor "0208000201", a battery sensor (low power). It serves as an automation condition only.
 */
public class HumiditySensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_sensor, "0208000201");
        deviceConfig.isLowPowerDevice = true;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        // The threshold is picked on a following page.
        conditionModels.add(new CmdConditionModel(R.string.x0070, DeviceStateAttrKey.TEMPERATURE, "", ""));
        conditionModels.add(new CmdConditionModel(R.string.x0071, DeviceStateAttrKey.HUMIDITY, "", ""));
        // The loop marks every condition, so a third reading added above also gets hasNextPage
        // without a separate line.
        for (CmdConditionModel conditionModel : conditionModels) {
            conditionModel.hasNextPage = true;
        }
        return conditionModels;
    }
}
