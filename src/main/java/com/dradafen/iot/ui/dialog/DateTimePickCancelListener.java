/*
 * Click listener that cancels its date-time dialog without telling the selection listener.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

class DateTimePickCancelListener implements View.OnClickListener {
    final AlertDateTimePickDialog picker;

    DateTimePickCancelListener(AlertDateTimePickDialog picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
        picker.cancel();
    }
}
