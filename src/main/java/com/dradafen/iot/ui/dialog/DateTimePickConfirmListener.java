/*
 * Sends the chosen date and time to the dialog's listener, then cancels the dialog.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

class DateTimePickConfirmListener implements View.OnClickListener {

    final AlertDateTimePickDialog picker;

    DateTimePickConfirmListener(AlertDateTimePickDialog picker) {
        this.picker = picker;
    }

    public void onClick(View view) {
        if (picker.listener != null) {
            // The text is built from labels as month-day hour:minute.
            StringBuffer builder = new StringBuffer().append(picker.columnValues[0][picker.monthPicker.getValue()]).append("-").append(picker.columnValues[1][picker.dayPicker.getValue()]).append(" ").append(picker.columnValues[2][picker.hourPicker.getValue()]).append(":").append(picker.columnValues[3][picker.minutePicker.getValue()]);
            // The values mix sources: month and minute are parsed from labels, day is index plus 1
            // and hour is the raw index; for example, day index 13 gives 14.
            picker.listener.onDateTimeSelected(builder.toString(), new int[]{Integer.parseInt(picker.columnValues[0][picker.monthPicker.getValue()]), picker.dayPicker.getValue() + 1, picker.hourPicker.getValue(), Integer.parseInt(picker.columnValues[3][picker.minutePicker.getValue()])});
        }
        picker.cancel();
    }
}
