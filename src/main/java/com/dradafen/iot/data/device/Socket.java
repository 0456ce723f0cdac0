package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a socket (named by its product manifest as deviceStateClass).
 */
public class Socket extends DeviceState {
}
