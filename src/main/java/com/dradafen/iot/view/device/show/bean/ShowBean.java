/*
 * Splits an int into its bytes, lowest first.
 */
package com.dradafen.iot.view.device.show.bean;

/**
 * A light-show setting of a CW light group (set_show): the value packs the show's bytes, the
 * lowest first.
 */
public class ShowBean {

    /** The four bytes of the value, lowest first. */
    public static byte[] int2byte(int value) {
        // For example, 0x01020304 gives {4, 3, 2, 1}. Each cast keeps only the low eight bits of
        // its shift.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
