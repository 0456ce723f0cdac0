package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a lamp (named by its product manifest as deviceStateClass).
 */
public class Lamp extends DeviceState {
}
