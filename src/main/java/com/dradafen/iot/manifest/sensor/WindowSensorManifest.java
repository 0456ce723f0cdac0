/*
 * Runs the door sensor setup, then calls moveResources so its entry sits under the window code.
 */
package com.dradafen.iot.manifest.sensor;

/**
 * Window sensor "0208000701": the door sensor's resources and conditions under its own code.
 */
public class WindowSensorManifest extends DoorSensorManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0208000301", "0208000701");
    }
}
