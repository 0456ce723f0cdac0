/*
 * Declares a light manifest that fills the shared fields inherited from CommonCWRGBLightManifest
 * for one top-light product type code. It sets default status maps, automation condition and
 * execute lists, recommended command maps, screen and icon resources, four scene beans and two
 * wisdom actions. initDeviceAuto fills its two lists by calling the builders in this class, and
 * the recommend method runs the parent's version before writing its own slots. Scene and action
 * labels are read through App.getInstance(), so the application object must already exist when
 * those init methods run.
 */
package com.dradafen.iot.manifest.light.nvc;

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
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightActivity2;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.manifest.bean.SceneState;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LDWSTopLightManifest extends CommonCWRGBLightManifest {

    /**
     * Both default maps come from shared ManifestHelper presets: the percent states go to
     * defaultStatusMap and the color states go to defaultMeshStatusMap.
     */
    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();
    }

    /**
     * The automation flags are set, and then both inherited lists are replaced by new lists from
     * the builders below.
     */
    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    /**
     * Each condition pairs a STATUS value with an edge tag: "1" with "redge" for open and "0" with
     * "fedge" for close.
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    /**
     * The open and close entries set "onoff" to "1" and "0". The "2" switch entry is added through
     * the factory with OperateTypeSelectActivity attached.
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
     * After the parent's entries, slots 3, 4 and 5 are written as close, open, close, with slot 5
     * put directly. The extended map is rebuilt with five models keyed 1 to 5, and all of them
     * start with open plus "set_lightness_temp" and a fixed encoded value. Key 1 passes 60 as the
     * factory's last argument where the others pass 0.
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));

        // The new HashMap replaces any extended map set earlier, including one set by the parent.
        extendRecommendCmdExecuteModels = new HashMap<>();
        ExtendCmdExecuteModel recommendModel100 = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel100, "set_lightness_temp", "6573600", 60);
        extendRecommendCmdExecuteModels.put(1, recommendModel100);

        ExtendCmdExecuteModel recommendModel50 = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel50, "set_lightness_temp", "3284168", 0);
        extendRecommendCmdExecuteModels.put(2, recommendModel50);

        ExtendCmdExecuteModel recommendModel10 = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel10, "set_lightness_temp", "6566021", 0);
        extendRecommendCmdExecuteModels.put(3, recommendModel10);

        ExtendCmdExecuteModel recommendModel0 = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel0, "set_lightness_temp", "329995", 0);
        extendRecommendCmdExecuteModels.put(4, recommendModel0);

        ExtendCmdExecuteModel recommendModel0Close = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, recommendModel0Close, "set_lightness_temp", "328480", 0);
        // Only key 5 gets a second step, which sets "onoff" to "0" with a third argument of 15*60
        // = 900. This entry therefore chains a lightness-temperature set followed by an off step.
        recommendModel0Close.addStep("onoff", "0", 15*60);
        extendRecommendCmdExecuteModels.put(5, recommendModel0Close);
    }

    /**
     * The device screen is the shared CWRGB light activity, and there is no group screen. On/off
     * is enabled, MCU and color are disabled, and the timing action type is 1.
     */
    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.isHaveColor = false;

        deviceConfig.deviceTimingActionType = 1;

        // The same mipmap fills all three icon slots. The auto icon has its own image, and the
        // open and closed control backgrounds use the same image.
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_toplight,
                R.mipmap.ic_toplight,
                R.mipmap.ic_toplight);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_auto_device_toplight);
        deviceResource.setDeviceControlIcon(R.mipmap.bg_bedroom_ceiling_light);
        deviceResource.setDeviceControlCloseIcon(R.mipmap.bg_bedroom_ceiling_light);

        // Only this one type code is registered, so this resource applies to this manifest's
        // single device type.
        deviceConfig.mDeviceResourceMap.put("0104001E01", deviceResource);
    }

    /**
     * Scene ids 3 to 6 appear as each bean's first and third constructor argument and as its
     * sparse-array key, so keep the three equal. The local variable aliases
     * mSceneModelSparseArray, so the puts write to the inherited field.
     */
    @Override
    public void initDeviceSceneBeanArray() {
        SparseArray<SceneBean> sceneModelSparseArray = mSceneModelSparseArray;

        SceneBean homeScene = new SceneBean(3, App.getInstance().getString(R.string.x0537), 3, new SceneState(100, 14947));
        SceneBean outdoorsScene = new SceneBean(4, App.getInstance().getString(R.string.x0517), 4, new SceneState(30, 7368));
        SceneBean leisureScene = new SceneBean(5, App.getInstance().getString(R.string.x0229), 5, new SceneState(70, 800));
        SceneBean shoppingScene = new SceneBean(6, App.getInstance().getString(R.string.menu_mode_6), 6, new SceneState(10, 9894));

        sceneModelSparseArray.put(3, homeScene);
        sceneModelSparseArray.put(4, outdoorsScene);
        sceneModelSparseArray.put(5, leisureScene);
        sceneModelSparseArray.put(6, shoppingScene);
    }

    /**
     * The mode scene states come unchanged from the shared helper.
     */
    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    /**
     * Two actions are registered in order, each tagged by setWisdomActionKey before being added.
     * "set_lightness_temp" opens BrightnessSelectActivity and "set_scene" opens
     * ModeSelectActivity.
     */
    @Override
    public void initWisdomActions() {
        WisdomActionBean tempAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness_temp", tempAction);
        mWisdomActionBeans.add(tempAction);

        WisdomActionBean sceneAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", sceneAction);
        mWisdomActionBeans.add(sceneAction);
    }
}
