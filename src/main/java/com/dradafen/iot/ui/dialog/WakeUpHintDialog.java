/*
 * Builds a ConfirmDialog from the wake-up hint string resource with no title, so the title view
 * stays hidden.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.view.View;

import com.ledvance.smart.R;

/**
 * Asks the user to wake a sleeping battery remote before a command is sent; OK runs the listener.
 */
public class WakeUpHintDialog extends ConfirmDialog {

    public WakeUpHintDialog(Context context, View.OnClickListener confirmListener) {
        super(context, R.string.ui_wake_up_hint, confirmListener);
    }
}
