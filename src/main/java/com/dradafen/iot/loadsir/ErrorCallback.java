/*
 * Supplies LoadSir's load-failed page as plain centred text, without a spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: Loading failed; a tap reloads.
 */
public class ErrorCallback extends StateTextCallback {
    public ErrorCallback() {
        super(R.string.loadsir_error, false);
    }
}
