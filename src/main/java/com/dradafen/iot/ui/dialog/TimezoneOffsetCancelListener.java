/*
 * Click handler for the timezone dialog's cancel button.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

/**
 * Closes the dialog without reporting a value.
 */
class TimezoneOffsetCancelListener implements View.OnClickListener {

    final TimezoneOffsetDialog dialog;

    TimezoneOffsetCancelListener(TimezoneOffsetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses cancel() rather than dismiss(), so the dialog's OnCancelListener, if any, also
        // runs.
        dialog.cancel();
    }
}
