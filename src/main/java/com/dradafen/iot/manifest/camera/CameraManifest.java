/*
 * Files one plain resource, the camera icon with the power texts, under three camera codes, with
 * the alarm settings as page.
 */
package com.dradafen.iot.manifest.camera;

import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.device.camera.CameraAlarmSettingsActivity;
import com.ledvance.smart.R;

/**
 * The cameras "0107000101", "0107000201" and "0107000301" (their state comes from the camera
 * cloud). No on/off and nothing for automation.
 */
public class CameraManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        // All three codes share the one resource object that initPlainRes files.
        initPlainRes(CameraAlarmSettingsActivity.class.getName(), R.mipmap.ic_device_camera, "0107000101", "0107000201", "0107000301");
    }
}
