/*
 * Each name is "set_" plus the attribute key it changes, so set_s_mode_hue updates s_mode_hue.
 */
package com.dradafen.iot.data.device.state;

/**
 * Command keys that set a device state attribute (see DeviceStateAttrKey).
 */
public class DeviceStateSetKey {
    public static final String SET_S_MODE_HUE = "set_s_mode_hue";
    public static final String SET_S_MODE_SAT = "set_s_mode_sat";
    public static final String SET_S_MODE_BRI = "set_s_mode_bri";
}
