/*
 * Describes the smart gateway as a device with no status and no automation role. Both condition
 * and action lists are empty, and recommendations come only from the parent. Display settings send
 * single devices to SmartGatewaySettingActivity with no group screen and no on/off support.
 */
package com.dradafen.iot.manifest.gateway;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.gateway.SmartGatewaySettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class SmartGatewayManifest extends CommonStatusDeviceManifest {

    {
        // This instance initializer runs after the superclass constructor returns, so code run
        // inside that constructor still sees the field's earlier value.
        isEmptyStatusDevice = true;
    }

    @Override
    public void initDeviceAuto() {
        // Both automation flags are false, which matches the empty lists stored below.
        deviceConfig.isAutoCondition = false;
        deviceConfig.isAutoExecute = false;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return new ArrayList<>();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        return new ArrayList<>();
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // Only the parent's recommendations apply; nothing is added for this type.
        super.initDeviceRecommendCmdExecuteMap();
    }

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass =  SmartGatewaySettingActivity.class.getName();
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass =  DeviceState.class.getName();
        // isHaveOnOff is false here, unlike the measuring gateway and night light, although the
        // resource still carries the power on/off hint strings.
        deviceConfig.isHaveOnOff = false;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power, R.mipmap.ic_smart_gateway,
                R.mipmap.ic_smart_gateway, R.mipmap.ic_smart_gateway);
        deviceConfig.mDeviceResourceMap.put("0410000101", deviceResource);
    }
}
