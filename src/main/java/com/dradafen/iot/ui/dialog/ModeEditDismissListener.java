/*
 * Unregisters its ModeEditDialog from the default EventBus when dismissed; an exception from
 * unregister is printed and swallowed.
 */
package com.dradafen.iot.ui.dialog;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

class ModeEditDismissListener implements DialogInterface.OnDismissListener {

    final ModeEditDialog dialog;

    ModeEditDismissListener(ModeEditDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        try {
            EventBus.getDefault().unregister(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
