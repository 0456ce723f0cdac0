/*
 * Supplies LoadSir's loading page, the only state with a spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: While the page data loads.
 */
public class LoadingCallback extends StateTextCallback {
    public LoadingCallback() {
        super(R.string.loading, true);
    }
}
