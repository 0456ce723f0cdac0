package com.dradafen.iot.view.device.settings;

import androidx.constraintlayout.motion.widget.b_2;

import com.ledvance.smart.R;

/**
 * Shows the failure tip of a settings command; posted on the UI thread.
 */
class ErrorTipRunnable implements Runnable {

    static final ErrorTipRunnable INSTANCE = new ErrorTipRunnable();

    @Override
    public void run() {
        b_2.m(R.string.global_tip_execute_failure);
    }
}
