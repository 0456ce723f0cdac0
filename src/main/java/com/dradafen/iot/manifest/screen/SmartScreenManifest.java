/*
 * Registers one page and icon for both codes and offers three sensor readings as automation
 * conditions. Each condition has an empty value and an empty edge string. hasNextPage is set on
 * all of them, so nothing is fixed until the next page supplies it.
 */
package com.dradafen.iot.manifest.screen;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.screen.SmartScreenActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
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
        initPlainRes(SmartScreenActivity.class.getName(), R.mipmap.ic_device_screen, "070E000101", "040E000101");
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.x0070, DeviceStateAttrKey.TEMPERATURE, "", ""));
        conditionModels.add(new CmdConditionModel(R.string.x0071, DeviceStateAttrKey.HUMIDITY, "", ""));
        conditionModels.add(new CmdConditionModel(R.string.x0072, DeviceStateAttrKey.LUMINANCE, "", ""));
        // The loop marks every condition, so a reading added above also gets the follow-up page.
        for (CmdConditionModel conditionModel : conditionModels) {
            conditionModel.hasNextPage = true;
        }
        return conditionModels;
    }
}
