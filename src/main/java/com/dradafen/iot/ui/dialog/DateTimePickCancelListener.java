package com.dradafen.iot.ui.dialog;

import android.view.View;

class DateTimePickCancelListener implements View.OnClickListener {
    final DateTimeValuePickDialog picker;

    DateTimePickCancelListener(DateTimeValuePickDialog dateTimeValuePickDialog) {
        this.picker = dateTimeValuePickDialog;
    }

    /**
     * Cancels without notifying any listener.
     */
    public void onClick(View view) {
        picker.cancel();
    }
}
