/*
 * On dismiss, unregisters the mode edit dialog from the default EventBus; any exception is printed
 * and not rethrown.
 */
package com.dradafen.iot.ui.dialog;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

class ModeEdit2DismissListener implements DialogInterface.OnDismissListener {

    final ModeEditDialog2 dialog;

    ModeEdit2DismissListener(ModeEditDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            EventBus.getDefault().unregister(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
