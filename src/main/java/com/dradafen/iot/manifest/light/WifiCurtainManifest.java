/*
 * Registers one plain resource under both the Wi-Fi and the BLE code and marks the device as
 * auto-executable. Its two automation commands act on the same attribute.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.curtain.CurtainActivity;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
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
        initPlainRes(CurtainActivity.class.getName(), R.mipmap.ic_device_curtain, "0105000101", "0205000101");
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoExecute = true;
        // The list is built once, here, from initDeviceCmdExecuteList, so changes to that method
        // reach automation through this call.
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = new ArrayList<>();
        // Open and close differ only in the value: "0" for open and "100" for close, on the same
        // "set_ctrl_percent" key.
        CommandFactory.addCmdExecuteModel(R.string.cmd_open, "set_ctrl_percent", "0", executeModels);
        CommandFactory.addCmdExecuteModel(R.string.cmd_close, "set_ctrl_percent", "100", executeModels);
        return executeModels;
    }
}
