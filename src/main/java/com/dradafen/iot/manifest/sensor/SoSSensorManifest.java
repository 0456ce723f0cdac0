/*
 * Registers a plain settings page and the sensor icon and sets the low-power flag. Its conditions
 * come from ManifestHelper.getClickConditions, called with the argument 1 as it stands.
 */
package com.dradafen.iot.manifest.sensor;

import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.ledvance.smart.R;

import java.util.List;

/**
 * SOS button "0202000501", a battery sensor (low power). It serves as an automation condition only.
 */
public class SoSSensorManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_sensor, "0202000501");
        // Set after initPlainRes, so that call cannot reset it.
        deviceConfig.isLowPowerDevice = true;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getClickConditions(1);
    }
}
