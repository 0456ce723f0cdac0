/*
 * Builds on the multi-load wall switch and changes its key count to four through switchNum, which
 * also feeds deviceSwitchNum. The page is named by a string and is registered for both codes. The
 * recommended commands add whole-panel on/off steps on top of the parent's.
 */
package com.dradafen.iot.manifest.panel;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.manifest.switchs.ZeroFireSwitch2Manifest;
import com.ledvance.smart.R;

/**
 * 8-key wall panel "0109000501" (Wi-Fi) and "0209000501" (BLE) with four switch keys
 * ("onoff1".."onoff4"; the device state tells which keys switch a load). Automation switches all
 * keys or single keys; timers switch single keys, as on the multi-load wall switches.
 */
public class WallPanel8KeyManifest extends ZeroFireSwitch2Manifest {

    @Override
    protected int switchNum() {
        return 4;
    }

    @Override
    public void initDeviceRes() {
        initPlainRes("com.dradafen.iot.view.device.panel.WallPanel8KeyActivity", R.mipmap.ic_device_panel, "0109000501", "0209000501");
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceSwitchNum = switchNum();
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        // Follows the socket's close/open/close pattern under 3, 4 and 5, but on "onoff_all" so
        // the steps act on every key at once.
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff_all", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", recommendCmdExecuteModels, 5);
    }
}
