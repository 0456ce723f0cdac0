/*
 * Configures a bulb manifest by filling inherited fields: default status maps, automation
 * conditions and commands on the STATUS and "onoff" keys, recommended commands, display classes
 * and icons under the key "0204000401", mode scenes, and two wisdom actions that open selection
 * screens. Each init method writes into shared state such as deviceConfig,
 * recommendCmdExecuteModels and mWisdomActionBeans, except the two list builders, whose results
 * initDeviceAuto stores. initDeviceRes sets isHaveColor to false and initDeviceSceneBeanArray
 * reads that flag, so the scenes reflect it only when initDeviceRes has run first.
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

public class BleCWBulbManifest extends CommonCWRGBLightManifest {

    /**
     * Enables show-group creation and selects the light-and-temperature step control type before
     * any init method can run.
     */
    public BleCWBulbManifest() {
        setCanCreateShowGroup(true);
        setStepControlSupportType(STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP);
    }

    @Override
    public void initDefaultStatusMap() {
        // Percent-based states become the normal default map, while color states are kept
        // separately as the mesh default.
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();

    }
    /**
     * 设备自动化支持
     */
    @Override
    public void initDeviceAuto() {
        // Both automation flags are set before the lists are built, and the lists come from the
        // two builder methods below, so editing those methods changes what automation offers.
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }
    /**
     * 设备自动化条件初始化
     */
    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        // Two conditions on STATUS: "1" paired with "redge" for open and "0" paired with "fedge"
        // for close. A fresh list is built on each call.
        List<CmdConditionModel>       conditionModels = new ArrayList<>();
        conditionModels.add(new CmdConditionModel(R.string.cmd_open, DeviceStateAttrKey.STATUS, "1","redge"));
        conditionModels.add(new CmdConditionModel(R.string.cmd_close, DeviceStateAttrKey.STATUS, "0","fedge"));
        return conditionModels;
    }
    /**
     * 设备自动化执行初始化
     */
    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        ArrayList<CmdExecuteModel> cmdExecuteModels = new ArrayList<>();
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_open, "onoff", "1"));
        cmdExecuteModels.add(new CmdExecuteModel(R.string.cmd_close, "onoff", "0"));
        // The switch command with value "2" goes through the factory together with
        // OperateTypeSelectActivity, unlike the fixed open and close entries, which carry no
        // activity.
        CommandFactory.addCmdExecuteModelWithActivity(R.string.cmd_switch, "onoff", "2", cmdExecuteModels, OperateTypeSelectActivity.class);
        return cmdExecuteModels;
    }

    /**
     * 设备智能推荐
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // The parent's recommendations are filled first. Keys 3, 4 and 5 are then written with
        // close-all "0", open-all "1" and close-all "0" on "onoff".
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open_all, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close_all, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initDeviceRes() {

        this.isCanCreateShowGroup = true;
        // Single devices and groups both open the same activity here.
        deviceConfig.deviceActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.groupActivityClass = BleCWRGBLightActivity2.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.isHaveMcu = false;
        deviceConfig.deviceTimingActionType = 1;
        // False here, and initDeviceSceneBeanArray passes this flag on to putModeScenes.
        deviceConfig.isHaveColor = false;


        // Takes the open and close label strings plus the same icon three times. The factory
        // setters then attach device and group icons, and the group close-control icon is set
        // directly afterwards.
        DeviceResource dr = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_cwlight, R.mipmap.ic_cwlight, R.mipmap.ic_cwlight);
        CommandFactory.setDeviceIcons(dr, R.mipmap.ic_auto_device_cwlight, R.mipmap.ic_cw_ballsteeplight_equipment, R.mipmap.ic_cw_ballsteeplight_equipment,R.mipmap.ic_cwlight_group);
        CommandFactory.setGroupIcons(dr, R.mipmap.ic_cwlight_group, R.mipmap.ic_cwlight_group,R.mipmap.ic_auto_group_cwlight,R.mipmap.control_group_icon_01000401);
        dr.setGroupControlCloseIcon(R.mipmap.control_group_icon_01000401);
        // The device resource and the extended resource below are stored under the same key so
        // that both can be looked up for this device type.
        deviceConfig.mDeviceResourceMap.put("0204000401", dr);

        // A new ExtendDeviceConfig replaces any earlier one on each call and holds the open and
        // close circle backgrounds.
        extendDeviceConfig = new ExtendDeviceConfig();
        ExtendDeviceResource extendDeviceResource = new ExtendDeviceResource();
        extendDeviceResource.openBackground = R.drawable.bg_circle_cw_bulb_group_open;
        extendDeviceResource.closeBackground = R.drawable.bg_circle_cw_bulb_group_close;
        extendDeviceConfig.mExtendDeviceResourceMap.put("0204000401", extendDeviceResource);
    }

    @Override
    public void initDeviceSceneBeanArray() {
        // Reads isHaveColor as initDeviceRes set it; if this runs earlier, the flag keeps whatever
        // deviceConfig held before.
        ManifestHelper.putModeScenes(mSceneModelSparseArray, deviceConfig.isHaveColor);
    }

    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    @Override
    public void initWisdomActions() {
        // One variable is reused: each bean is built, given its action key, then appended, so the
        // list holds "set_lightness_temp" first and "set_scene" second.
        WisdomActionBean ws = null;

        // The label text is resolved here through App.getInstance(), so the application instance
        // must already exist when this runs.
        ws = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness_temp", ws);
        mWisdomActionBeans.add(ws);

        ws = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene), ModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_scene", ws);
        mWisdomActionBeans.add(ws);

    }


}
