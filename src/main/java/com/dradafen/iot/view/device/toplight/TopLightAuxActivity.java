package com.dradafen.iot.view.device.toplight;

import com.dradafen.iot.view.device.DeviceControlActivity;

/** The page of a top light with an aux light: on/off and the scenes its product offers. */
public class TopLightAuxActivity extends DeviceControlActivity {
}
