package com.dradafen.iot.manifest.panel;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.BaseTimingActionBean;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 8-key wall panel "0109000501" (Wi-Fi) and "0209000501" (BLE) with four switch keys
 * ("onoff1".."onoff4"; the device state tells which keys switch a load). Automation switches all
 * keys or single keys; timers switch single keys.
 */
public class WallPanel8KeyManifest extends CommonStatusDeviceManifest {

    private static final int[] KEY_NAMES = {R.string.x_cmd_switch_key1, R.string.x_cmd_switch_key2,
            R.string.x_cmd_switch_key3, R.string.x_cmd_switch_key4};

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = "com.dradafen.iot.view.device.panel.WallPanel8KeyActivity";
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceSwitchNum = KEY_NAMES.length;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_panel, R.mipmap.ic_device_panel, R.mipmap.ic_device_panel);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_panel);
        deviceConfig.mDeviceResourceMap.put("0109000501", resource);
        deviceConfig.mDeviceResourceMap.put("0209000501", resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoExecute = true;
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = new ArrayList<>();
        CommandFactory.addCmdExecuteModel(R.string.cmd_open_all, "onoff_all", "1", executeModels);
        CommandFactory.addCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", executeModels);
        return executeModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff_all", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initWisdomActions() {
        for (int i = 0; i < KEY_NAMES.length; i++) {
            WisdomActionBean keyAction = new WisdomActionBean(App.getInstance().getString(KEY_NAMES[i]), null);
            CommandFactory.setWisdomActionKey("onoff" + (i + 1), keyAction);
            mWisdomActionBeans.add(keyAction);
        }
    }

    @Override
    public void initDeviceOpenActions() {
        mOpenActions = new ArrayList<>();
        for (int i = 0; i < KEY_NAMES.length; i++) {
            mOpenActions.add(new BaseTimingActionBean(App.getInstance().getString(KEY_NAMES[i]), "onoff" + (i + 1), "1"));
        }
    }

    @Override
    public void initDeviceCloseActions() {
        mCloseActions = new ArrayList<>();
        for (int i = 0; i < KEY_NAMES.length; i++) {
            mCloseActions.add(new BaseTimingActionBean(App.getInstance().getString(KEY_NAMES[i]), "onoff" + (i + 1), "0"));
        }
    }
}
