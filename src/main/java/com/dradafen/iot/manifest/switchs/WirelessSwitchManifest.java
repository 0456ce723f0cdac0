package com.dradafen.iot.manifest.switchs;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

import java.util.List;

/**
 * Battery wireless switch "0202000101" with one button. A press of a button ("click1".."clickN")
 * is an automation condition; it switches nothing itself.
 */
public class WirelessSwitchManifest extends AbstractDeviceManifest {

    /** Number of buttons; read by the init hooks, so a constant per class. */
    protected int buttonNum() {
        return 1;
    }

    protected String productCode() {
        return "0202000101";
    }

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = SettingActivity.class.getName();
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        deviceConfig.isLowPowerDevice = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_switch, R.mipmap.ic_device_switch, R.mipmap.ic_device_switch);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_switch);
        deviceConfig.mDeviceResourceMap.put(productCode(), resource);
    }

    @Override
    public void initDeviceAuto() {
        deviceConfig.isAutoCondition = true;
        cmdConditionModels = initDeviceCmdConditionList();
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getClickConditions(buttonNum());
    }
}
