/*
 * Fills the shared deviceConfig by hand rather than through initPlainRes. It sets the page, the
 * Fanlamp state class, the on/off flag and the timing type. It then registers one resource built
 * from the light on/off strings, with the ceiling lamp icon in all three icon slots and a wired
 * variant for automation, under the product code.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.Fanlamp;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.settings.FanSettingActivity;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Wi-Fi fan lamp "0109000101". Its state is a Fanlamp, shown on the fan lamp page; automation
 * switches it on and off.
 */
public class FanLightManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = FanSettingActivity.class.getName();
        deviceConfig.deviceStateClass = Fanlamp.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_ceiling_lamp, R.mipmap.ic_ceiling_lamp, R.mipmap.ic_ceiling_lamp);
        resource.setDeviceAutoIcon(R.mipmap.ic_ceiling_lamp_wire);
        // The second fan lamp takes this entry over by this exact code, so the key has to stay in
        // step with it.
        deviceConfig.mDeviceResourceMap.put("0109000101", resource);
    }
}
