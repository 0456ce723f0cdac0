/*
 * Describes the music-mode light strip in full. It sets one page for both device and group, the
 * colour flag, and one resource with separate device and group icons. It also defines on/off
 * automation whose third command leads on to an operation-type page, recommendations for sleep,
 * going home and leaving home, single-mode default states, the colourful-strip scenes and two
 * wisdom actions. ColorfulLightStripManifest inherits all of it.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.auto.opertions.ColorFulLightDIYModeSelectActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.List;

/**
 * Colourful light strip with music mode "0104001402". Its scenes are the single modes 1-8;
 * automation can pick a mode (single, mix or music) or a DIY effect.
 */
public class ColorfulLightStripManifestV2 extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        // The same page serves a single strip and a group of strips.
        deviceConfig.deviceActivityClass = "com.dradafen.iot.view.device.lightstrip.LightStripActivity2";
        deviceConfig.groupActivityClass = "com.dradafen.iot.view.device.lightstrip.LightStripActivity2";
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        // Set in the first hook, so every later hook sees it.
        deviceConfig.isHaveColor = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_light_strip, R.mipmap.ic_light_strip, R.mipmap.ic_light_strip);
        // The device and group icon setters fill separate slots of the one resource; the group
        // close icon is set on its own below.
        CommandFactory.setDeviceIcons(resource, R.mipmap.ic_auto_device_striplight, R.mipmap.ic_tapelights_equipment,
                R.mipmap.ic_tapelights_equipment, R.mipmap.ic_light_strip_group);
        CommandFactory.setGroupIcons(resource, R.mipmap.ic_light_strip_group, R.mipmap.ic_light_strip_group,
                R.mipmap.ic_auto_group_striplight, R.mipmap.control_group_icon_light_strip_open);
        resource.setGroupControlCloseIcon(R.mipmap.control_group_icon_light_strip_close);
        deviceConfig.mDeviceResourceMap.put("0104001402", resource);
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getOnOffConditions();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = ManifestHelper.getOnOffCommands(false);
        // get(2) throws IndexOutOfBoundsException if getOnOffCommands(false) ever returns fewer
        // than three commands. The third command leads on to OperateTypeSelectActivity.
        executeModels.get(2).setNextPageName("com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity");
        return executeModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // super creates the map, which is null before it.
        super.initDeviceRecommendCmdExecuteMap();
        // Keys 3 and 5, sleep and leave home, switch the strip off; key 4, go home, switches it
        // on.
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initDefaultStatusMap() {
        // The device and mesh defaults come from the same single-mode states.
        defaultStatusMap = ManifestHelper.getSingleModeStates();
        defaultMeshStatusMap = ManifestHelper.getSingleModeStates();
    }

    @Override
    public void initDeviceSceneBeanArray() {
        // Fills the inherited mSceneModelSparseArray; mSceneStateSparseArray is left empty, since
        // initDeviceSceneStateMap is not overridden.
        ManifestHelper.putColorfulStripScenes(mSceneModelSparseArray);
    }

    @Override
    public void initWisdomActions() {
        WisdomActionBean modeAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_scene),
                "com.dradafen.iot.view.auto.opertions.ModeSelectActivity");
        // The key ties this action to the set_mode attribute.
        CommandFactory.setWisdomActionKey("set_mode", modeAction);
        mWisdomActionBeans.add(modeAction);

        // The DIY action goes in second, so mWisdomActionBeans lists the mode action first and the
        // DIY action after it.
        WisdomActionBean diyAction = new WisdomActionBean(App.getInstance().getString(R.string.x0587), ColorFulLightDIYModeSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_d_mode", diyAction);
        mWisdomActionBeans.add(diyAction);
    }
}
