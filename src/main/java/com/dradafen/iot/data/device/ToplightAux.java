package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a ceiling light with an auxiliary light (named by its product manifest as deviceStateClass).
 */
public class ToplightAux extends DeviceState {
}
