/*
 * Supplies LoadSir's no-bound-device page: centred text and no spinner.
 */
package com.dradafen.iot.loadsir;

import com.ledvance.smart.R;

/**
 * Page state: No device is bound.
 */
public class EmptyBindDeviceCallback extends StateTextCallback {
    public EmptyBindDeviceCallback() {
        super(R.string.loadsir_empty_bind_device, false);
    }
}
