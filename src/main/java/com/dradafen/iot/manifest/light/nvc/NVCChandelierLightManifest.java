/*
 * Declares a light manifest that fills the shared fields inherited from CommonCWRGBLightManifest
 * for one chandelier type code. It sets default status maps, automation lists, recommended
 * commands, screen and icon resources, and two wisdom actions. Scenes and scene states come wholly
 * from ManifestHelper presets. initDeviceAuto fills its lists through this class's two builders,
 * and the recommend method adds to whatever the parent's version stored.
 */
package com.dradafen.iot.manifest.light.nvc;

import helpers.manifest.command.factory.CommandFactory;

import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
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

public class NVCChandelierLightManifest extends CommonCWRGBLightManifest {

    /**
     * Both default maps are taken from the shared ManifestHelper percent and color presets.
     */
    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();
    }

    /**
     * The two automation flags are set, and then the inherited condition and execute lists are
     * replaced by fresh ones from the builders below.
     */
    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        deviceConfig.isAutoExecute = true;
        cmdConditionModels = initDeviceCmdConditionList();
        cmdExecuteModels = initDeviceCmdExecuteList();
    }

    /**
     * STATUS "1" pairs with edge tag "redge" for open, and "0" pairs with "fedge" for close.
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
     * Parent entries are written first, and then slots 3, 4 and 5 are set through the factory as
     * close, open, close. No extended recommend map is built here, so the extended field keeps
     * whatever the parent left in it.
     */
    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    /**
     * The screen is the shared CWRGB light activity with no group screen. On/off is enabled, the
     * MCU and color flags are off, and the timing action type is 1.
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

        // One mipmap fills the three factory icon slots, and the auto icon and open and closed
        // control backgrounds each get their own images.
        DeviceResource deviceResource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_ceiling_lamp,
                R.mipmap.ic_ceiling_lamp,
                R.mipmap.ic_ceiling_lamp);
        deviceResource.setDeviceAutoIcon(R.mipmap.ic_ceiling_lamp_wire);
        deviceResource.setDeviceControlIcon(R.mipmap.bg_circle_ceiling_lamp_open);
        deviceResource.setDeviceControlCloseIcon(R.mipmap.bg_circle_ceiling_lamp_close);

        deviceConfig.mDeviceResourceMap.put("0104001801", deviceResource);
    }

    /**
     * Scene beans are the shared dimmer presets written into the inherited sparse array, with no
     * chandelier-specific scenes.
     */
    @Override
    public void initDeviceSceneBeanArray() {
        ManifestHelper.putDimmerScenes(mSceneModelSparseArray);
    }

    @Override
    public void initDeviceSceneStateMap() {
        ManifestHelper.putModeStates(mSceneStateSparseArray);
    }

    /**
     * Two actions are registered in order: "set_lightness_temp" opens BrightnessSelectActivity and
     * "set_scene" opens ModeSelectActivity. Both labels are read through App.getInstance().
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
