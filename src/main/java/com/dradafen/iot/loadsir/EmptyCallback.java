/*
 * Supplies LoadSir's generic empty page: centred text, no spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: The page has no data.
 */
public class EmptyCallback extends StateTextCallback {
    public EmptyCallback() {
        super(R.string.loadsir_empty, false);
    }
}
