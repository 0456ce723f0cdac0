package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a light strip (named by its product manifest as deviceStateClass).
 */
public class LightStrip extends DeviceState {
}
