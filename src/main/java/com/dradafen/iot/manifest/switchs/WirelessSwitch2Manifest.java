/*
 * Two-button wireless switch: overrides only the button count and product code that the parent's
 * init hooks read.
 */
package com.dradafen.iot.manifest.switchs;

/**
 * Battery wireless switch "0202000201" with 2 buttons, otherwise like the one-button switch.
 */
public class WirelessSwitch2Manifest extends WirelessSwitchManifest {

    @Override
    protected int buttonNum() {
        // Gives click conditions "click1" and "click2".
        return 2;
    }

    @Override
    protected String productCode() {
        return "0202000201";
    }
}
