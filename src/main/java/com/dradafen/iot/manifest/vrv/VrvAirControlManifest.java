/*
 * VRV controller manifest: registers only the controller's screen, icon and product code through
 * initPlainRes, with no on/off flag or automation hooks.
 */
package com.dradafen.iot.manifest.vrv;

import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.vrv.VrvAirControlActivity;
import com.ledvance.smart.R;

/**
 * VRV air conditioner controller "010A000B01". No on/off of its own and nothing for automation.
 */
public class VrvAirControlManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(VrvAirControlActivity.class.getName(), R.mipmap.ic_device_aircon, "010A000B01");
    }
}
