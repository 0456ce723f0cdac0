/*
 * Describes the thermostat through initPlainRes and inherits the common-status automation and
 * default states.
 */
package com.dradafen.iot.manifest.home_devices;

import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.iot.view.device.thermostat.ThermostatActivity;
import com.ledvance.smart.R;

/**
 * BLE thermostat "020A000901". Its state is the common status set (with the set temperature and
 * child lock); automation switches it on and off.
 */
public class ThermostatManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        initPlainRes(ThermostatActivity.class.getName(), R.mipmap.ic_device_thermostat, "020A000901");
        // initPlainRes does not set isHaveOnOff, so it is set here afterwards.
        deviceConfig.isHaveOnOff = true;
    }
}
