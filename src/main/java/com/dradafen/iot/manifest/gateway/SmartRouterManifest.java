/*
 * Describes the smart router, which can only serve as an automation trigger, on temperature,
 * humidity and luminance, and never as an action. The auto flags are still both false. Its
 * resource uses one router drawable for every device and group icon slot. processDeviceState adds
 * nothing to the parent's handling.
 */
package com.dradafen.iot.manifest.gateway;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.router.SmartRouterActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class SmartRouterManifest extends CommonStatusDeviceManifest {


    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = false;
        deviceConfig.isAutoExecute = false;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        // The three conditions carry empty value and operator strings, since the value is chosen
        // on a following page.
        cmdConditionModels.add(new CmdConditionModel(R.string.x0070, DeviceStateAttrKey.TEMPERATURE, "", ""));//温度
        cmdConditionModels.add(new CmdConditionModel(R.string.x0071, DeviceStateAttrKey.HUMIDITY, "", ""));//湿度
        cmdConditionModels.add(new CmdConditionModel(R.string.x0072, DeviceStateAttrKey.LUMINANCE, "", ""));//亮度
        // The get indexes 0 to 2 depend on the add order above. Adding or reordering conditions
        // means updating these lines.
        cmdConditionModels.get(0).hasNextPage = true;
        cmdConditionModels.get(1).hasNextPage = true;
        cmdConditionModels.get(2).hasNextPage = true;
        return cmdConditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        // An empty action list keeps the router out of automation actions.
        return new ArrayList<>();
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
    }

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass =  SmartRouterActivity.class.getName();
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass =  DeviceState.class.getName();
        deviceConfig.isHaveOnOff = false;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power, R.mipmap.ic_router,
                R.mipmap.ic_router, R.mipmap.ic_router);
        // The same drawable fills the device icon slots through CommandFactory and then each group
        // slot through its own setter, so the router looks the same everywhere.
        CommandFactory.setDeviceIcons(deviceResource, R.mipmap.ic_router,
                R.mipmap.ic_router, R.mipmap.ic_router, R.mipmap.ic_router);
        deviceResource.setGroupOpenIcon(R.mipmap.ic_router);
        deviceResource.setGroupCloseIcon(R.mipmap.ic_router);
        deviceResource.setGroupAutoIcon(R.mipmap.ic_router);
        deviceResource.setGroupAutoIcon(R.mipmap.ic_router);
        deviceResource.setGroupControlIcon(R.mipmap.ic_router);
        deviceResource.setGroupControlCloseIcon(R.mipmap.ic_router);
        deviceConfig.mDeviceResourceMap.put("040F000101", deviceResource);
    }

    @Override
    public void processDeviceState(DeviceState previousState, DeviceState nowState) {
        // Only the parent's state handling runs.
        super.processDeviceState(previousState, nowState);

    }
}
