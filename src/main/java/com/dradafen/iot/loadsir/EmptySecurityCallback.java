/*
 * Supplies LoadSir's no-security-device page: centred text and no spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: No security device is in the home.
 */
public class EmptySecurityCallback extends StateTextCallback {
    public EmptySecurityCallback() {
        super(R.string.loadsir_empty_security, false);
    }
}
