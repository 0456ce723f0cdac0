/*
 * Sets up the desk lamp by hand on top of the CWRGB base. This covers the device page with no
 * group page, the generic state, one resource with its own icons, and on/off conditions. It also
 * sets on/off commands whose third entry leads to an operation-type page, recommended on/off
 * steps, percent and colour default states, and a single lightness action. Most methods replace
 * the base's lists; only the recommended commands call super.
 */
package com.dradafen.iot.manifest.light.nvc;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.CommonCWRGBLightManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import java.util.List;

/**
 * Desk lamp "0104001A01" with the desk lamp page and icons. It dims only: its one automation
 * action (the first, which BrightnessSelectActivity takes for this lamp) sets "set_lightness".
 */
public class NVCDeskLampManifest extends CommonCWRGBLightManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = "com.dradafen.iot.view.device.ldws.LDWSDeskLampActivity";
        // Set to null explicitly, since this method does not call super and would otherwise leave
        // whatever value deviceConfig already holds.
        deviceConfig.groupActivityClass = null;
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.drawable.ic_00020104001d01, R.drawable.ic_00020104001d01, R.drawable.ic_00020104001d01);
        resource.setDeviceAutoIcon(R.drawable.ic_00020104001d01);
        resource.setDeviceControlIcon(R.drawable.bg_led_table_lamp_open);
        resource.setDeviceControlCloseIcon(R.drawable.bg_led_table_lamp_close);
        deviceConfig.mDeviceResourceMap.put("0104001A01", resource);
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getOnOffConditions();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = ManifestHelper.getOnOffCommands(false);
        // Index 2 assumes that getOnOffCommands(false) returns at least three entries; with fewer,
        // get throws IndexOutOfBoundsException.
        executeModels.get(2).setNextPageName("com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity");
        return executeModels;
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        super.initDeviceRecommendCmdExecuteMap();
        // Runs after super, so the base's recommendations are in place first. Then close goes
        // under 3, open under 4 and close again under 5.
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 5);
    }

    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultPercentStates();
        // The plain status map takes the percent defaults, while the mesh map takes the colour
        // defaults.
        defaultMeshStatusMap = ManifestHelper.getDefaultColorStates();
    }

    @Override
    public void initWisdomActions() {
        // There is no super call, so the base's actions are not added and this lightness action is
        // the only one.
        WisdomActionBean lightnessAction = new WisdomActionBean(App.getInstance().getString(R.string.device_property_bright), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_lightness", lightnessAction);
        mWisdomActionBeans.add(lightnessAction);
    }
}
