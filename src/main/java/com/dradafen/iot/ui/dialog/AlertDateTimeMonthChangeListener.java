/*
 * Month change listener of the date-time dialog. It rebuilds the day column from the dialog's
 * days-per-month table and keeps the dialog's dayValues and columnValues[1] equal to the labels
 * shown.
 */
package com.dradafen.iot.ui.dialog;

import com.dradafen.iot.ui.NumberPickerView;

import com.dradafen.iot.common.AppUtil;

/**
 * Gives the day column the days of the month just picked (month index 0 is January); a chosen
 * day the new month lacks moves to its last day.
 */
class AlertDateTimeMonthChangeListener implements NumberPickerView.OnValueChangeListener {

    final AlertDateTimePickDialog dialog;

    AlertDateTimeMonthChangeListener(AlertDateTimePickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // newVal is the month index into daysPerMonth, e.g. 1 for February.
        String[] days = AppUtil.labelsFromOne(dialog.daysPerMonth[newVal]);
        dialog.dayValues = days;
        dialog.columnValues[1] = days;
        // The old labels go first, so the range can shrink before the shorter labels are set.
        dialog.dayPicker.setDisplayedValues(null);
        // NumberPicker clamps the current value to the new maximum, e.g. day index 30 (31st)
        // becomes 27 (28th) in a 28-day month.
        dialog.dayPicker.setMaxValue(days.length - 1);
        dialog.dayPicker.setDisplayedValues(days);
    }
}
