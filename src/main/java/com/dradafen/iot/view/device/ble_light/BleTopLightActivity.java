/*
 * Sets only the dimming flag, so the base page adds the brightness and colour temperature rows.
 */
package com.dradafen.iot.view.device.ble_light;

import com.dradafen.iot.view.device.DeviceControlActivity;

/** A top light's page: on/off, brightness, colour temperature and its modes. */
public class BleTopLightActivity extends DeviceControlActivity {
    public BleTopLightActivity() {
        dimming = true;
    }
}
