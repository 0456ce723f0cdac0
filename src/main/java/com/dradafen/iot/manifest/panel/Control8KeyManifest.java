/*
 * Registers only a page and the panel icon through initPlainRes, on the AbstractDeviceManifest
 * base. No on/off flag or automation list is set here.
 */
package com.dradafen.iot.manifest.panel;

import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.panel.Control8KeyActivity;
import com.ledvance.smart.R;

/**
 * BLE 8-key remote "0209000701". Its page binds devices to its keys; no on/off of its own and
 * nothing for automation.
 */
public class Control8KeyManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(Control8KeyActivity.class.getName(), R.mipmap.ic_device_panel, "0209000701");
    }
}
