/*
 * Reuses ModeEditDialog with a different dismiss listener.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;

/** The second mode-edit dialog: as ModeEditDialog, unregistered by ModeEdit2DismissListener. */
public class ModeEditDialog2 extends ModeEditDialog {

    public ModeEditDialog2(Context context, int deviceId) {
        super(context, deviceId);
        // Replaces the listener set by the superclass constructor, since only one is kept.
        setOnDismissListener(new ModeEdit2DismissListener(this));
    }
}
