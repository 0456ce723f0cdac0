/*
 * Three-button wireless switch: overrides only the button count and product code that the parent's
 * init hooks read.
 */
package com.dradafen.iot.manifest.switchs;

/**
 * Battery wireless switch "0202000301" with 3 buttons, otherwise like the one-button switch.
 */
public class WirelessSwitch3Manifest extends WirelessSwitchManifest {

    @Override
    protected int buttonNum() {
        // Gives click conditions "click1" through "click3".
        return 3;
    }

    @Override
    protected String productCode() {
        return "0202000301";
    }
}
