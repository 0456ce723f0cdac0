/*
 * Supplies LoadSir's no-firmware-update page: centred text and no spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: No device has a firmware update.
 */
public class EmptyUpgradeCallback extends StateTextCallback {
    public EmptyUpgradeCallback() {
        super(R.string.loadsir_empty_upgrade, false);
    }
}
