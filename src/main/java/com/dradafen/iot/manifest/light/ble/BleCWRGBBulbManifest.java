/*
 * Configures a bulb manifest with color support. It fills default states, automation lists, device
 * resources and mode scenes, and it also turns on remote control, opens CWLightShowActivity for
 * groups, sets isHaveColor to true and adds a "set_hsl" color action. Recommendation setup fills
 * two maps keyed 1 to 5: recommendCmdExecuteModels with single commands, and a newly created
 * extendRecommendCmdExecuteModels whose entries can carry several steps. The type code named in
 * the class comment is the key for both resource maps. initDeviceRes must run before
 * initDeviceSceneBeanArray for the color flag to reach putModeScenes.
 */
package com.dradafen.iot.manifest.light.ble;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonCWRGBLightManifest;
import com.dradafen.iot.manifest.ExtendDeviceConfig;
import com.dradafen.iot.manifest.ExtendDeviceResource;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.iot.view.auto.opertions.ColorSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightActivity2;
import com.dradafen.iot.view.device.show.CWLightShowActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 蓝牙CWRGB灯泡 0204000E01
 */
public class BleCWRGBBulbManifest extends CommonCWRGBLightManifest {

    public BleCWRGBBulbManifest() {
        setCanCreateShowGroup(true);
        setStepControlSupportType(STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP);
        // Remote-control support is the one constructor setting beyond the shared show-group and
        // step-control choices.
        setSupportBleRemoteControl(true);
    }

    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return conditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // Only the switch entry with value "2" carries an activity, OperateTypeSelectActivity.
        // Open and close are plain "onoff" commands.
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdExecuteModels, OperateTypeSelectActivity.class);
        return cmdExecuteModels;
    }

    /**
     * 智能推荐指令初始化
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // Keys 3 and 4 are written through the factory, while key 5 is stored with a direct put of
        // a new close-all model.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close_all, "onoff", "0"));

        // A fresh HashMap is created on each call, so earlier extended recommendations are
        // dropped. It uses the same integer keys 1 to 5 as recommendCmdExecuteModels.
        extendRecommendCmdExecuteModels = new HashMap<>();
        ExtendCmdExecuteModel cmdExecuteModel = new ExtendCmdExecuteModel();
        // Entry 1 starts with "set_hsl" and the value "0cb7ffff7fff", followed by six steps in
        // three stages.
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_hsl", "0cb7ffff7fff",0);
        // Each stage pairs a lightness step and a temperature step with the same suffix (.1, .2,
        // .3) and the same third argument (20, 40, 60). Lightness rises 30, 50, 100 while
        // temperature stays "800".
        cmdExecuteModel.addStep("set_lightness.1", "30",  20);
        cmdExecuteModel.addStep("set_temp.1", "800", 20);
        cmdExecuteModel.addStep("set_lightness.2", "50", 40);
        cmdExecuteModel.addStep("set_temp.2", "800", 40);
        cmdExecuteModel.addStep("set_lightness.3", "100", 60);
        cmdExecuteModel.addStep("set_temp.3", "800", 60);
        extendRecommendCmdExecuteModels.put(1, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        // Entries 2 and 5 are the same single "onoff" "0" command, and entry 4 repeats entry 1's
        // first command without its steps.
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, cmdExecuteModel, "onoff", "0", 0);
        extendRecommendCmdExecuteModels.put(2, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        // Entry 3 is a single "set_scene" command with the value "10".
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_scene", "10",  0);
        extendRecommendCmdExecuteModels.put(3, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_hsl", "0cb7ffff7fff",0);
        extendRecommendCmdExecuteModels.put(4, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, cmdExecuteModel, "onoff", "0", 0);
        extendRecommendCmdExecuteModels.put(5, cmdExecuteModel);

    }
    @Override
    public void initDeviceRes() {
        this.isCanCreateShowGroup = true;

        deviceConfig.deviceActivityClass = BleCWRGBLightActivity2.class.getName();
        // Groups open CWLightShowActivity, while single devices open BleCWRGBLightActivity2.
        deviceConfig.groupActivityClass = CWLightShowActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        // True here, so initDeviceSceneBeanArray passes true to putModeScenes.
        deviceConfig.isHaveColor = true;
        deviceConfig.deviceTimingActionType = 1;

        DeviceResource dr = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_light_color, R.mipmap.ic_light_color, R.mipmap.ic_light_color);
        CommandFactory.setDeviceIcons(dr, R.mipmap.ic_auto_device_colorlight, R.mipmap.ic_cwrgb_ballsteeplight_equipment, R.mipmap.ic_cwrgb_ballsteeplight_equipment, R.mipmap.ic_group_light_color);
        CommandFactory.setGroupIcons(dr, R.mipmap.ic_group_light_color, R.mipmap.ic_group_light_color, R.mipmap.ic_auto_group_colorlight, R.mipmap.control_group_icon_01000e01);
        dr.setGroupControlCloseIcon(R.mipmap.control_group_icon_01000e01);
        // The same key is used for the extended resource below, so that both entries describe this
        // one device type.
        deviceConfig.mDeviceResourceMap.put("0204000E01", dr);

        // Replaced on each call, this holds the open and close group backgrounds under the shared
        // key.
        extendDeviceConfig = new ExtendDeviceConfig();
        ExtendDeviceResource extendDeviceResource = new ExtendDeviceResource();
        extendDeviceResource.openBackground = R.drawable.bg_circle_cwrgb_bulb_group_open;
        extendDeviceResource.closeBackground = R.drawable.bg_circle_cwrgb_bulb_group_close;
        extendDeviceConfig.mExtendDeviceResourceMap.put("0204000E01", extendDeviceResource);

    }

    @Override
    public void initDeviceSceneBeanArray() {
        ManifestHelper.putModeScenes(mSceneModelSparseArray, deviceConfig.isHaveColor);
    }

    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    @Override
    public void initWisdomActions() {
        // Three actions are appended in order: "set_lightness_temp", then "set_hsl" opening
        // ColorSelectActivity, then "set_scene". The color action matches isHaveColor being true
        // for this manifest.
        WisdomActionBean ws = null;

        ws = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness_temp", ws);
        mWisdomActionBeans.add(ws);

        ws = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_color), ColorSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_hsl", ws);
        mWisdomActionBeans.add(ws);

        ws = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", ws);
        mWisdomActionBeans.add(ws);

    }

}
