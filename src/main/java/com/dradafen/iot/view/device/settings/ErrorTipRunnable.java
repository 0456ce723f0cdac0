/*
 * Shows the generic execution-failure toast. It is handed to the UI thread by the settings
 * callbacks.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;

/**
 * Shows the failure tip of a settings command; posted on the UI thread.
 */
class ErrorTipRunnable implements Runnable {

    /**
     * One shared instance is enough because run keeps no state.
     */
    static final ErrorTipRunnable INSTANCE = new ErrorTipRunnable();

    @Override
    public void run() {
        AppUtil.showToast(R.string.global_tip_execute_failure);
    }
}
