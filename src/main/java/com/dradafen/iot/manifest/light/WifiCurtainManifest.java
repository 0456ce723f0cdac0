package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Curtain motor "0105000101" (Wi-Fi) and "0205000101" (BLE). Automation opens and closes it
 * through "set_ctrl_percent", the closed share: 0 is fully open, 100 fully closed.
 */
public class WifiCurtainManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_curtain, R.mipmap.ic_device_curtain, R.mipmap.ic_device_curtain);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_curtain);
        deviceConfig.mDeviceResourceMap.put("0105000101", resource);
        deviceConfig.mDeviceResourceMap.put("0205000101", resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoExecute = true;
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = new ArrayList<>();
        CommandFactory.addCmdExecuteModel(R.string.cmd_open, "set_ctrl_percent", "0", executeModels);
        CommandFactory.addCmdExecuteModel(R.string.cmd_close, "set_ctrl_percent", "100", executeModels);
        return executeModels;
    }
}
