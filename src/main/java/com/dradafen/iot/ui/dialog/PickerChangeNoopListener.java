/*
 * Picker value-change listener that ignores every change; it takes the date-time dialog but keeps
 * no reference.
 */
package com.dradafen.iot.ui.dialog;

import com.dradafen.iot.ui.NumberPickerView;

class PickerChangeNoopListener implements NumberPickerView.OnValueChangeListener {


    PickerChangeNoopListener(AlertDateTimePickDialog dialog) {
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldValue, int newValue) {

    }
}
