/*
 * Registers a plain page and icon, then turns on the on/off flag. The flag is set after
 * initPlainRes, so that call cannot undo it.
 */
package com.dradafen.iot.manifest.music;

import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.music.MusicBackgroundActivity;
import com.ledvance.smart.R;

/**
 * Background music player "070D000101": switched on and off, by hand and by automation.
 */
public class MusicBackgroundManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(MusicBackgroundActivity.class.getName(), R.mipmap.ic_device_music, "070D000101");
        deviceConfig.isHaveOnOff = true;
    }
}
