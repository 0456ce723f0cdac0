package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a fan lamp (named by its product manifest as deviceStateClass).
 */
public class Fanlamp extends DeviceState {
}
