/*
 * Describes multi-gang zero-fire wall switches, whose load count comes from switchNum() so the
 * triple switch only overrides that and productCode(). Each load i (from 0) maps to the attribute
 * "onoff" + (i + 1) and the label KEY_NAMES[i]. Automation gets "switch all" commands plus one
 * action per load, and timers get one open and one close action per load, both built from the same
 * loop.
 */
package com.dradafen.iot.manifest.switchs;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.socket.SocketActivity;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.BaseTimingActionBean;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Double BLE zero-fire wall switch "0203000201": two switched loads ("onoff1", "onoff2").
 * Automation switches all loads or single ones; timers switch single ones.
 */
public class ZeroFireSwitch2Manifest extends CommonStatusDeviceManifest {

    /**
     * Labels for loads 1 to 4, so switchNum() may not exceed 4 without an index error in the loops
     * below.
     */
    private static final int[] KEY_NAMES = {R.string.x_cmd_switch_key1, R.string.x_cmd_switch_key2, R.string.x_cmd_switch_key3,
            R.string.x_cmd_switch_key4};

    /** Number of switched loads; read by the init hooks, so a constant per class. */
    protected int switchNum() {
        return 2;
    }

    protected String productCode() {
        return "0203000201";
    }

    @Override
    public void initDeviceRes() {
        // The device page is the socket screen; the resource entry goes under productCode(), e.g.
        // "0203000301" for the triple switch.
        initPlainRes(SocketActivity.class.getName(), R.mipmap.ic_device_switch, productCode());
        deviceConfig.isHaveOnOff = true;
        // Tells the app how many separate loads the device has, matching the per-load actions
        // built below.
        deviceConfig.deviceSwitchNum = switchNum();
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoExecute = true;
        // The execute list is built here and kept in cmdExecuteModels for automation to use.
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = new ArrayList<>();
        // Both commands write "onoff_all": "1" switches every load on, "0" switches every load
        // off.
        CommandFactory.addCmdExecuteModel(R.string.cmd_open_all, "onoff_all", "1", executeModels);
        CommandFactory.addCmdExecuteModel(R.string.cmd_close_all, "onoff_all", "0", executeModels);
        return executeModels;
    }

    @Override
    public void initWisdomActions() {
        for (int i = 0; i < switchNum(); i++) {
            // The label is read through the app context at init time, so it is in the language
            // current then; no second value is passed.
            WisdomActionBean keyAction = new WisdomActionBean(App.getInstance().getString(KEY_NAMES[i]), null);
            // Binds the action to its load's attribute, e.g. i = 1 gives "onoff2".
            CommandFactory.setWisdomActionKey("onoff" + (i + 1), keyAction);
            mWisdomActionBeans.add(keyAction);
        }
    }

    @Override
    public void initDeviceOpenActions() {
        // Built anew on each call, so the timer list holds exactly switchNum() entries.
        mOpenActions = new ArrayList<>();
        for (int i = 0; i < switchNum(); i++) {
            // Value "1" turns the load on, e.g. the triple switch gets "onoff1" to "onoff3" each
            // set to "1".
            mOpenActions.add(new BaseTimingActionBean(App.getInstance().getString(KEY_NAMES[i]), "onoff" + (i + 1), "1"));
        }
    }

    @Override
    public void initDeviceCloseActions() {
        mCloseActions = new ArrayList<>();
        for (int i = 0; i < switchNum(); i++) {
            // Same loads as the open actions, with value "0" to turn each load off.
            mCloseActions.add(new BaseTimingActionBean(App.getInstance().getString(KEY_NAMES[i]), "onoff" + (i + 1), "0"));
        }
    }
}
