/*
 * Supplies LoadSir's timeout page as plain centred text, without a spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: The request timed out; a tap reloads.
 */
public class TimeoutCallback extends StateTextCallback {
    public TimeoutCallback() {
        super(R.string.msg_error_timeout, false);
    }
}
