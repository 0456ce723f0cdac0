/*
 * Describes a gateway night light that behaves as a colour light. Its default states come from
 * ManifestHelper's percent defaults. It offers on/off triggers and actions, plus two
 * recommendation maps, one of them with extended models. It also sets up scene modes 7 to 10,
 * their states, and two extra actions for colour and mode. Display settings point single devices
 * at BleCWRGBLightActivity2 and give groups no screen.
 */
package com.dradafen.iot.manifest.gateway;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.view.auto.opertions.ColorSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightActivity2;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NightLightGatewayManifest extends CommonStatusDeviceManifest{
    @Override
    public void initDefaultStatusMap() {
        // The field takes the map ManifestHelper returns, replacing anything the parent set.
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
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
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));//打开
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));//打开
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // The toggle entry, with value "2" on "onoff", is tied to OperateTypeSelectActivity, so
        // choosing it leads to a further selection screen rather than a plain command.
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdExecuteModels, OperateTypeSelectActivity.class);//切换
        return cmdExecuteModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        // Unlike the measuring gateway, key 3 is close ("0") and key 4 is open ("1"). Key 5 is
        // written directly with a new CmdExecuteModel rather than through CommandFactory.
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // A new map replaces whatever the field held before, so after this method the extended
        // recommendations are only the ones added here.
        extendRecommendCmdExecuteModels = new HashMap<>();
        ExtendCmdExecuteModel closeModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, closeModel,"onoff", "0", 0);
        // Keys 1 to 4 share one closeModel instance, so a change made through any of these keys is
        // seen under all four.
        extendRecommendCmdExecuteModels.put(1, closeModel);
        extendRecommendCmdExecuteModels.put(2, closeModel);
        extendRecommendCmdExecuteModels.put(3, closeModel);
        extendRecommendCmdExecuteModels.put(4, closeModel);

        ExtendCmdExecuteModel hslmodel = new ExtendCmdExecuteModel();
        // Key 5 holds an open model that writes "set_hsl" with the fixed value and the 900
        // argument exactly as given.
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, hslmodel, "set_hsl", "0aaaffff0404", 900);
        extendRecommendCmdExecuteModels.put(5, hslmodel);
    }

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass =  BleCWRGBLightActivity2.class.getName();
        // A null groupActivityClass leaves groups of this device without a screen. isHaveColor is
        // set only here among these gateway types.
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass =  DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveColor = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        // The resource is filled setter by setter instead of through
        // CommandFactory.createDeviceResource, which lets the control icon and control close icon
        // be set explicitly.
        DeviceResource deviceResource = new DeviceResource();
        deviceResource.setDeviceOpenHint(R.string.device_open_light);
        deviceResource.setDeviceCloseHint(R.string.device_close_light);
        deviceResource.setDeviceIcon(R.mipmap.ic_nightlight_getway);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_nightlight_getway_graph);/**在选择触发设置列表显示的icon*/
        deviceResource.setDeviceOpenIcon(R.mipmap.ic_nightlight_getway);
        deviceResource.setDeviceCloseIcon(R.mipmap.ic_nightlight_getway);
        deviceResource.setDeviceControlIcon(R.mipmap.bg_gateway_nightlight_close);
        deviceResource.setDeviceControlCloseIcon(R.mipmap.bg_gateway_nightlight_close);
        deviceConfig.mDeviceResourceMap.put("0404001601", deviceResource);
    }

    @Override
    public void initDeviceSceneBeanArray() {
        // Each scene uses the same number for its array key, id and last numeric argument, for
        // example 7 throughout for menu_mode_7. The label is resolved from App's string resources
        // when this method runs.
        mSceneModelSparseArray.put(7, new SceneBean(7, App.getInstance().getString(R.string.menu_mode_7), 7, null));
        mSceneModelSparseArray.put(8, new SceneBean(8, App.getInstance().getString(R.string.menu_mode_8), 8, null));
        mSceneModelSparseArray.put(9, new SceneBean(9, App.getInstance().getString(R.string.menu_mode_9), 9, null));
        mSceneModelSparseArray.put(10, new SceneBean(10, App.getInstance().getString(R.string.menu_mode_10), 10, null));
    }

    @Override
    public void initDeviceSceneStateMap() {
        // ManifestHelper fills the inherited scene-state array in place.
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    @Override
    public void initWisdomActions() {
        //设置颜色
        WisdomActionBean colorAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_color), ColorSelectActivity.class.getName());
        // The actions are keyed "set_hsl" and "set_scene" and open ColorSelectActivity and
        // ModeSelectActivity. Their order in mWisdomActionBeans follows the order they are added,
        // colour first.
        CommandFactory.setWisdomActionKey("set_hsl", colorAction);
        mWisdomActionBeans.add(colorAction);
        //模式场景
        WisdomActionBean modeAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", modeAction);
        mWisdomActionBeans.add(modeAction);
    }

}
