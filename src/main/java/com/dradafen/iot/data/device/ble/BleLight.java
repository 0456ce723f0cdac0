package com.dradafen.iot.data.device.ble;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * State of a BLE mesh light (named by its product manifest as deviceStateClass).
 */
public class BleLight extends DeviceState {
}
