/*
 * Declares a light manifest that fills the shared fields inherited from CommonCWRGBLightManifest
 * for one desk-lamp product. It sets default status maps, automation condition and execute lists,
 * recommended command maps, screen and icon resources, scene beans and wisdom actions. Each init
 * method writes one group of inherited fields, and initDeviceAuto fills its two lists by calling
 * the two list builders in this class. The same DeviceResource instance is stored under two type
 * codes in mDeviceResourceMap. Scene labels are read from string resources through
 * App.getInstance(), so the application object must exist before the scene and wisdom-action
 * methods run.
 */
package com.dradafen.iot.manifest.light.ldws;

import android.util.SparseArray;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.CommonCWRGBLightManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.device.ldws.LDWSDeskLampActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.SceneState;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LDWSDeskLampManifest extends CommonCWRGBLightManifest {

    /**
     * Both maps come straight from shared ManifestHelper presets: the percent-state preset feeds
     * defaultStatusMap and the color-state preset feeds defaultMeshStatusMap.
     */
    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();
    }

    /**
     * The two automation flags are set first. Then the inherited cmdConditionModels and
     * cmdExecuteModels fields are replaced by fresh lists built by the two methods below, so
     * overriding either builder changes what this method stores.
     */
    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    /**
     * Each condition pairs a value of the STATUS attribute with an edge tag: "1" with "redge" for
     * open and "0" with "fedge" for close. A new list is built on every call.
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    /**
     * The open and close entries set "onoff" to "1" and "0". The third entry uses value "2" and is
     * added through the factory with OperateTypeSelectActivity attached, so it is the only entry
     * here tied to an activity.
     */
    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdExecuteModels, OperateTypeSelectActivity.class);
        return cmdExecuteModels;
    }

    /**
     * The parent runs first, and then slots 3, 4 and 5 of recommendCmdExecuteModels are written as
     * close, open, close. Slot 5 is put directly rather than through the factory. The extended map
     * is then rebuilt with five models under keys 1 to 5. Keys 1, 3 and 5 send "onoff" "0", keys 2
     * and 4 send "set_lightness_temp" with fixed encoded values, and every one passes 0 as the
     * factory's last argument.
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));

        // Assigning a new HashMap drops any extended models the parent may have stored, so only
        // the five entries below remain.
        extendRecommendCmdExecuteModels = new HashMap<>();
        ExtendCmdExecuteModel recommendModelClose = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, recommendModelClose, "onoff", "0", 0);
        extendRecommendCmdExecuteModels.put(1, recommendModelClose);

        ExtendCmdExecuteModel recommendModel5000K = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel5000K, "set_lightness_temp", "6560968", 0);
        extendRecommendCmdExecuteModels.put(2, recommendModel5000K);

        ExtendCmdExecuteModel recommendModel2500KClose = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, recommendModel2500KClose, "onoff", "0", 0);
        extendRecommendCmdExecuteModels.put(3, recommendModel2500KClose);

        ExtendCmdExecuteModel recommendModel2500K = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel2500K, "set_lightness_temp", "3279115", 0);
        extendRecommendCmdExecuteModels.put(4, recommendModel2500K);

        ExtendCmdExecuteModel recommendModel2500KClose1 = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, recommendModel2500KClose1, "onoff", "0", 0);
        extendRecommendCmdExecuteModels.put(5, recommendModel2500KClose1);
    }

    /**
     * This screen setup sets the device screen by class name and leaves no group screen. It
     * enables on/off and disables both the MCU and color flags. The timing action type is 1.
     */
    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = LDWSDeskLampActivity.class.getName();
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.isHaveColor = false;

        deviceConfig.deviceTimingActionType = 1;

        // One drawable fills all three icon slots of the factory call and the auto icon. Only the
        // control backgrounds differ between the open and closed states.
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.drawable.ic_00020104001d01,
                R.drawable.ic_00020104001d01,
                R.drawable.ic_00020104001d01);
        deviceResource.setDeviceAutoIcon(R.drawable.ic_00020104001d01);
        deviceResource.setDeviceControlIcon(R.drawable.bg_led_table_lamp_open);
        deviceResource.setDeviceControlCloseIcon(R.drawable.bg_led_table_lamp_close);

        // Both device types share the same resource
        deviceConfig.mDeviceResourceMap.put("0104001A01", deviceResource);
        deviceConfig.mDeviceResourceMap.put("0104001D01", deviceResource);
    }

    /**
     * Four scenes get ids 3 to 6. Each id is used as the bean's first and third constructor
     * argument and as its sparse-array key, so all three should stay equal when a scene is added
     * or renumbered.
     */
    @Override
    public void initDeviceSceneBeanArray() {
        // This local name aliases the inherited field, so every put below lands in
        // mSceneModelSparseArray.
        SparseArray<SceneBean> sceneModelSparseArray = mSceneModelSparseArray;

        SceneBean homeScene = new SceneBean(3, App.getInstance().getString(R.string.x0229), 3, new SceneState(100, 14947));
        SceneBean outdoorsScene = new SceneBean(4, App.getInstance().getString(R.string.x0486), 4, new SceneState(30, 7368));
        SceneBean leisureScene = new SceneBean(5, App.getInstance().getString(R.string.menu_mode_3), 5, new SceneState(70, 800));
        SceneBean shoppingScene = new SceneBean(6, App.getInstance().getString(R.string.x0487), 6, new SceneState(10, 9894));

        sceneModelSparseArray.put(3, homeScene);
        sceneModelSparseArray.put(4, outdoorsScene);
        sceneModelSparseArray.put(5, leisureScene);
        sceneModelSparseArray.put(6, shoppingScene);

    }

    /**
     * The mode scene states come entirely from the shared helper and carry no desk-lamp-specific
     * values.
     */
    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    /**
     * Three actions are added to mWisdomActionBeans in this order, and each is tagged with a
     * command key by setWisdomActionKey before it is added. The temperature action opens
     * BrightnessSelectActivity and the scene action opens ModeSelectActivity. The "onoff3" action
     * has a null activity name.
     */
    @Override
    public void initWisdomActions() {
        WisdomActionBean tempAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness_temp", tempAction);
        mWisdomActionBeans.add(tempAction);

        WisdomActionBean sceneAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", sceneAction);
        mWisdomActionBeans.add(sceneAction);

        WisdomActionBean onOffAction = new WisdomActionBean(App.getInstance().getString(R.string.x0451), null);
        CommandFactory.setWisdomActionKey("onoff3", onOffAction);
        mWisdomActionBeans.add(onOffAction);
    }
}
