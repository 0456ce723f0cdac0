/*
 * Registers only a page and an icon through initPlainRes. Its base is AbstractDeviceManifest, not
 * the status base that the switchable devices use.
 */
package com.dradafen.iot.manifest.lock;

import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

/**
 * BLE door lock "0206000101". No on/off of its own and nothing for automation.
 */
public class DoorLockManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_lock, "0206000101");
    }
}
