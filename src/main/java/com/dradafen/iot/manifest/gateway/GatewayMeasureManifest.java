/*
 * Describes the measuring-gateway device type for automation and display. initDeviceAuto turns on
 * both the trigger and action roles and stores the lists built by the two list methods in
 * inherited fields. The recommendation method builds on the parent's map, and initDeviceRes fills
 * the shared deviceConfig with screens, state class and icons.
 */
package com.dradafen.iot.manifest.gateway;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.data.device.Socket;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.socket.SocketActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;

import java.util.ArrayList;
import java.util.List;

public class GatewayMeasureManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        // Each call replaces the stored lists with freshly built ones, so repeated calls never
        // accumulate duplicates.
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        // Triggers compare STATUS with "1" or "0". The fourth argument is passed as given: "redge"
        // for open and "fedge" for close.
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));//打开
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        // Actions write the "onoff" key with "1" and "0". The toggle entry after them uses "2" and
        // is handed this same list through CommandFactory.
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));//打开
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        CommandFactory.addCmdExecuteModel(R.string.cmd_switch, "onoff", "2", cmdExecuteModels);//切换
        return cmdExecuteModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent's recommendations are built first, then keys 3 and 4 both get open ("1") and
        // key 5 gets close ("0").
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initDeviceRes() {
        // Single devices and groups both open SocketActivity and read state as Socket.
        deviceConfig.deviceActivityClass =  SocketActivity.class.getName();
        deviceConfig.groupActivityClass = SocketActivity.class.getName();
        deviceConfig.deviceStateClass =  Socket.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power, R.mipmap.ic_device_00010401000202,
                R.mipmap.ic_device_00010401000202, R.mipmap.ic_device_00010401000202);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_auto_device_gateway);
        deviceResource.setDeviceControlIcon(R.mipmap.control_icon_01000201);
        // Storing under "0401000401" replaces any resource already kept under that key in the
        // shared map.
        deviceConfig.mDeviceResourceMap.put("0401000401", deviceResource);
    }
}
