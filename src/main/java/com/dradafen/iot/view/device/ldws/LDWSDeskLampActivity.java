/*
 * Reuses the shared control page with its dimming flag turned on in the constructor, before any
 * lifecycle method runs.
 */
package com.dradafen.iot.view.device.ldws;

import com.dradafen.iot.view.device.DeviceControlActivity;

/** A desk lamp's page: on/off, brightness, colour temperature and its lighting modes. */
public class LDWSDeskLampActivity extends DeviceControlActivity {
    public LDWSDeskLampActivity() {
        dimming = true;
    }
}
