/*
 * Constants only: the string keys of the state map that DeviceState reads and writes, so each must
 * match the reported attribute name exactly, case and underscores included.
 */
package com.dradafen.iot.data.device.state;

/**
 * Names of a device's state attributes (the keys of DeviceModel.getDeviceAttrs()), also used as
 * automation condition names and filter-queue names. A command "set_x" changes the attribute "x";
 * "onoff"/"onoffN" change "status"/"statusN".
 */
public class DeviceStateAttrKey {
    /**
     * Also the prefix of the per-channel keys: DeviceState appends 1 to 4, giving "status1" and so
     * on.
     */
    public static final String STATUS = "status";
    public static final String LIGHTNESS = "lightness";
    public static final String TEMP = "temp";
    public static final String BRIGHTNESS = "brightness";
    public static final String HUE = "hue";
    public static final String SATURATION = "saturation";
    /**
     * Holds 12 hex digits, four each for hue, saturation and lightness, which DeviceState splits
     * into parts.
     */
    public static final String HSL = "hsl";
    /**
     * Reported separately from the HSL string; DeviceState does not derive it from that string or
     * the other way round.
     */
    public static final String HSL_LIGHTNESS = "hsl_lightness";
    public static final String HSL_SATURATION = "hsl_saturation";
    public static final String MODE = "mode";
    public static final String SPEED = "speed";
    public static final String SCENE = "scene";
    public static final String SINGLE_MODE = "single_mode";
    public static final String S_MODE_HUE = "s_mode_hue";
    public static final String S_MODE_SAT = "s_mode_sat";
    public static final String S_MODE_BRI = "s_mode_bri";
    public static final String S_MODE_SPEED = "s_mode_speed";
    public static final String MIX_MODE = "mix_mode";
    public static final String M_MODE_SAT = "m_mode_sat";
    public static final String M_MODE_BRI = "m_mode_bri";
    public static final String M_MODE_SPEED = "m_mode_speed";
    public static final String CTRL_PERCENT = "ctrl_percent";
    public static final String CHILD_LOCK = "child_lock";
    /**
     * TEMP is the key getTemp reads; TEMPERATURE and TEMPERATURE_SET are different keys with no
     * getter in DeviceState.
     */
    public static final String TEMPERATURE = "temperature";
    public static final String TEMPERATURE_SET = "temperature_set";
    public static final String HUMIDITY = "humidity";
    public static final String LUMINANCE = "luminance";
    public static final String WAKE_UP = "wake_up";
    public static final String RUN_TIME = "run_time";
    /** The type of each key of a wall panel, one digit per key (0 switch key, 1 scene key). */
    public static final String KEY_TYPE = "key_type";
    public static final String STRIP_LEN = "strip_len";
    public static final String RGB_TYPE = "rgb_type";
    public static final String TIMING_PERIOD = "timing_period";
    public static final String MOTOR_SHAKE_MODE = "motor_shake_mode";

    /** The colour orders of a light strip, indexed by the attribute rgb_type. */
    public static final String[] RGBS = {"RGB", "RBG", "GRB", "GBR", "BRG", "BGR"};
}
