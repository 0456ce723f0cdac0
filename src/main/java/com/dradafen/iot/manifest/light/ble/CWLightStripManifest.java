/*
 * Supplies the fixed settings for a strip light type keyed "0204001901", filling the hooks of
 * CommonCWRGBLightManifest with screens, icons, recommended commands, automation models, scene
 * data, default states and extra scene actions. It sets no extended presets and no extended
 * resource config. It also enables only step control in its constructor. initDeviceAuto stores the
 * results of the two list builders, and the scene call reads the isHaveColor value set in
 * initDeviceRes.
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
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightActivity2;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;

import java.util.ArrayList;
import java.util.List;

public class CWLightStripManifest extends CommonCWRGBLightManifest {

    /**
     * Only the step-control type is set here. Show-group creation and BLE remote control are left
     * as the parent constructor sets them.
     */
    public CWLightStripManifest() {
        super();
        setStepControlSupportType(AbstractDeviceManifest.STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP);
    }

    /**
     * The same screen, BleCWRGBLightActivity2, serves both single devices and groups.
     */
    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.groupActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.isHaveColor = false;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_light_strip, R.mipmap.ic_light_strip, R.mipmap.ic_light_strip);
        // The open and close equipment icons are the same image, so this type's device icon does
        // not change with its on/off state.
        CommandFactory.setDeviceIcons(resource, R.mipmap.ic_auto_device_striplight, R.mipmap.ic_tapelights_equipment, R.mipmap.ic_tapelights_equipment, R.mipmap.ic_light_strip_group);
        CommandFactory.setGroupIcons(resource, R.mipmap.ic_light_strip_group, R.mipmap.ic_light_strip_group, R.mipmap.ic_auto_group_striplight, R.mipmap.control_group_icon_light_strip_open);
        resource.setGroupControlCloseIcon(R.mipmap.control_group_icon_light_strip_close);
        // Only this one type string is registered, and no extended resource is added for it.
        deviceConfig.mDeviceResourceMap.put("0204001901", resource);

    }

    /**
     * All three keys go through CommandFactory after the parent's presets. Keys 3 and 5 both carry
     * cmd_close_all with onoff "0", and no extended presets are built.
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    /**
     * Rebuilds both lists on every call, so the stored condition and action lists are replaced
     * each time, not extended.
     */
    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    /**
     * STATUS "1" with "redge" maps to cmd_open, and "0" with "fedge" maps to cmd_close. The local
     * list shadows the inherited field.
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        List<CmdConditionModel> cmdConditionModels = new ArrayList<>();
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1", "redge"));
        cmdConditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0", "fedge"));
        return cmdConditionModels;
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdModelList = new ArrayList<>();
        cmdModelList.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdModelList.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdModelList, OperateTypeSelectActivity.class);
        return cmdModelList;
    }

    /**
     * Passes isHaveColor as initDeviceRes left it (false), so the scene set depends on that method
     * running first.
     */
    @Override
    public void initDeviceSceneBeanArray() {
        ManifestHelper.putModeScenes(mSceneModelSparseArray, deviceConfig.isHaveColor);
    }

    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();

    }

    /**
     * Two scene actions are keyed through CommandFactory and appended: set_lightness_temp opens
     * BrightnessSelectActivity and set_scene opens ModeSelectActivity. Their labels need
     * App.getInstance() to be ready.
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
     * Keys are the prefix plus the id, so groupId 3 clears "color3" and "light3". Exceptions are
     * caught and printed, so a failed first removal also skips the second.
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
