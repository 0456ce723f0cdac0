/*
 * Supplies the fixed settings for a light type known by "0204002103", filling the hooks of
 * CommonCWRGBLightManifest with screens, icons, preset commands, automation models, scene data,
 * default states and extra scene actions. Most init methods write into inherited fields.
 * initDeviceAuto is the exception: it stores the lists returned by the two builders. The extended
 * background resource is also registered for "0204002105". Scenes come from the putModeScenesAlt
 * and putModeStatesAlt helpers, and the scene call depends on initDeviceRes having set isHaveColor
 * first. clearCacheStatus removes the values cached for a group.
 */
package com.dradafen.iot.manifest.light.ble;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.CommonCWRGBLightManifest;
import com.dradafen.iot.manifest.ExtendDeviceConfig;
import com.dradafen.iot.manifest.ExtendDeviceResource;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.model.ExtendCmdExecuteModel;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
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

public class CWDownLightManifestV2 extends CommonCWRGBLightManifest {

    /**
     * The parent constructor runs before the three setters, so inherited state exists when show
     * groups, light-and-temp step control and BLE remote control are enabled.
     */
    public CWDownLightManifestV2() {
        super();
        setCanCreateShowGroup(true);
        setStepControlSupportType(AbstractDeviceManifest.STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP);
        setSupportBleRemoteControl(true);
    }

    /**
     * Devices and groups open different screens here: BleCWRGBLightActivity2 for a single device
     * and CWLightShowActivity for a group. Both are stored by class name.
     */
    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.groupActivityClass = CWLightShowActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.isHaveColor = false;
        deviceConfig.deviceTimingActionType = 1;
        // A single DeviceResource holds both labels and the default icon three times.
        // CommandFactory adds the device and group icon sets, and the group-control close icon is
        // set separately.
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_downlight_cw, R.mipmap.ic_downlight_cw, R.mipmap.ic_downlight_cw);
        CommandFactory.setDeviceIcons(resource, R.mipmap.ic_auto_device_downlight, R.mipmap.ic_cw_downlight_equipment_open, R.mipmap.ic_cw_downlight_equipment_close, R.mipmap.ic_downlight_cw_group);
        CommandFactory.setGroupIcons(resource, R.mipmap.ic_downlight_cw_group, R.mipmap.ic_downlight_cw_group, R.mipmap.ic_auto_group_downlight, R.mipmap.control_group_icon_01001201_open);
        resource.setGroupControlCloseIcon(R.mipmap.control_group_icon_01001201_close);

        deviceConfig.mDeviceResourceMap.put("0204002103", resource);

        extendDeviceConfig = new ExtendDeviceConfig();
        ExtendDeviceResource extendResource = new ExtendDeviceResource();
        extendResource.openBackground = R.drawable.bg_circle_cwdownlight_group_open;
        extendResource.closeBackground = R.drawable.bg_circle_cwdownlight_group_close;
        extendDeviceConfig.mExtendDeviceResourceMap.put("0204002103", extendResource);
        // The same ExtendDeviceResource object is stored under both type strings. Changing a field
        // on it therefore changes the backgrounds seen through either key.
        extendDeviceConfig.mExtendDeviceResourceMap.put("0204002105", extendResource);

    }

    /**
     * The parent's presets come first. Keys 3 and 4 go through CommandFactory, and key 5 is
     * written with a direct put; keys 3 and 5 both carry cmd_close_all with onoff "0".
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        recommendCmdExecuteModels.put(5, new CmdExecuteModel(R.string.cmd_close_all, "onoff", "0"));

        // extend of Common Model
        extendRecommendCmdExecuteModels = new HashMap<>();
        // Extended presets 1 to 5 each start with set_lightness_temp and a fixed value string.
        // Preset 1 passes 60 as the last argument; the rest pass 00, an octal literal that equals
        // 0.
        ExtendCmdExecuteModel cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_lightness_temp", "6573600", 60);
        extendRecommendCmdExecuteModels.put(1, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_lightness_temp", "1973448", 00);
        extendRecommendCmdExecuteModels.put(2, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_lightness_temp", "6566021", 00);
        extendRecommendCmdExecuteModels.put(3, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_open, cmdExecuteModel, "set_lightness_temp", "657675", 00);
        extendRecommendCmdExecuteModels.put(4, cmdExecuteModel);

        cmdExecuteModel = new ExtendCmdExecuteModel();
        CommandFactory.initExtendCmdExecuteModel(R.string.cmd_close, cmdExecuteModel, "set_lightness_temp", "328480", 00);
        // This second step gives preset 5 both a set_lightness_temp command and onoff "0" with
        // 900, and it is the only preset labelled cmd_close.
        cmdExecuteModel.addStep("onoff", "0", 900);
        extendRecommendCmdExecuteModels.put(5, cmdExecuteModel);

    }

    /**
     * Marks the device as usable both as an automation condition and as an action. Both lists are
     * rebuilt on every call, so repeated calls replace the stored lists instead of growing them.
     */
    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    /**
     * The list is local and shadows the inherited field. STATUS "1" is paired with "redge" for
     * cmd_open, and "0" with "fedge" for cmd_close.
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    /**
     * Only the onoff "2" entry is tied to a screen, OperateTypeSelectActivity, through
     * CommandFactory; the "1" and "0" entries are plain models.
     */
    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdModelList = new ArrayList<>();
        cmdModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdModelList, OperateTypeSelectActivity.class);
        return cmdModelList;
    }

    /**
     * Scene beans come from the Alt helper and take isHaveColor as left by initDeviceRes (false).
     */
    @Override
    public void initDeviceSceneBeanArray() {
        ManifestHelper.putModeScenesAlt(mSceneModelSparseArray, deviceConfig.isHaveColor);
    }

    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStatesAlt(mSceneStateSparseArray);
    }

    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();

    }

    /**
     * Adds two scene actions: set_lightness_temp edited in BrightnessSelectActivity and set_scene
     * edited in ModeSelectActivity. Labels come from App's strings, so App.getInstance() must be
     * ready.
     */
    @Override
    public void initWisdomActions() {
        WisdomActionBean wisdomActionBean = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness_temp", wisdomActionBean);
        mWisdomActionBeans.add(wisdomActionBean);

        wisdomActionBean = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", wisdomActionBean);
        mWisdomActionBeans.add(wisdomActionBean);
    }

    /**
     * For groupId 12 this removes "color12" and then "light12". An Exception from the first
     * removal is printed, and the second removal is skipped.
     */
    @Override
    public void clearCacheStatus(int groupId) {
        try {
            SpUtil.remove(App.getInstance(), "color" + groupId);
            SpUtil.remove(App.getInstance(), "light" + groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
