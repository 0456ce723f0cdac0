package com.dradafen.iot.data.device;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a swan lamp (named by its product manifest as deviceStateClass).
 */
public class SwanLamp extends DeviceState {
}
