/*
 * Triple zero-fire switch: the parent's loops build everything for three loads from these two
 * overrides.
 */
package com.dradafen.iot.manifest.switchs;

/**
 * Triple BLE zero-fire wall switch "0203000301": three switched loads, otherwise like the double
 * one.
 */
public class ZeroFireSwitch3Manifest extends ZeroFireSwitch2Manifest {

    @Override
    protected int switchNum() {
        // Adds the third load, "onoff3", labelled with KEY_NAMES[2].
        return 3;
    }

    @Override
    protected String productCode() {
        return "0203000301";
    }
}
