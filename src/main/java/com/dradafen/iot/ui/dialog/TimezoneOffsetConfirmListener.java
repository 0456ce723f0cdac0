/*
 * Click handler for the timezone dialog's confirm button, which reads the picker's position.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

import com.dradafen.iot.ui.NumberPickerView;

/**
 * Reports the picked string to the dialog's listener, then closes the dialog.
 */
class TimezoneOffsetConfirmListener implements View.OnClickListener {

    final TimezoneOffsetDialog dialog;
    final NumberPickerView picker;

    TimezoneOffsetConfirmListener(TimezoneOffsetDialog dialog, NumberPickerView picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            // The picker value is used directly as an index into values, so its range must be 0 to
            // values.length - 1.
            dialog.listener.onValueSelected(dialog.values[picker.getValue()]);
        }
        dialog.dismiss();
    }
}
