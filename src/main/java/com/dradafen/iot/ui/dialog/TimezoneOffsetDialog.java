/*
 * Single-column picker dialog. The constructor finds the index of the current value in values.
 * onCreate shows all values with that index selected, plus a title and a hint, and routes OK and
 * Cancel to helper listeners, with OK also given the picker.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.ui.NumberPickerView;

public class TimezoneOffsetDialog extends BaseDialog {

    /**
     * Labels in picker order, so picker value i means values[i].
     */
    String[] values;
    private int selectedIndex;

    OnTimezoneSelectListener listener;
    String title;
    String hint;

    /**
     * Called with a chosen value as a string.
     */
    public interface OnTimezoneSelectListener {
        void onValueSelected(String value);
    }

    public TimezoneOffsetDialog(Context context, String[] values, String currentValue, String title, String hint, OnTimezoneSelectListener listener) {
        super(context);
        // Linear search for the first entry equal to currentValue. If nothing matches, or
        // currentValue is null, selectedIndex stays 0 and the first entry is preselected.
        int i = 0;
        // For values {A, B, C} and currentValue B, the loop stops at i = 1, so the picker opens on
        // B.
        while (true) {
            if (i >= values.length) {
                break;
            } else if (values[i].equals(currentValue)) {
                this.selectedIndex = i;

                break;
            } else {
                i = i + 1;
            }
        }
        this.title = title;
        this.hint = hint;
        this.values = values;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timezone_offset);
        TextView okView = findViewById(R.id.dialog_ok);
        TextView cancelView = findViewById(R.id.dialog_cancel);
        TextView titleView = findViewById(R.id.dialog_title);
        final NumberPickerView picker = findViewById(R.id.picker);
        titleView.setText(this.title);
        picker.setDisplayedValues(this.values);
        // The range 0 to length minus 1 covers each label once.
        picker.setMaxValue(this.values.length - 1);
        picker.setMinValue(0);
        picker.setValue(this.selectedIndex);
        picker.setHintText(this.hint);
        okView.setOnClickListener(new TimezoneOffsetConfirmListener(this, picker));
        cancelView.setOnClickListener(new TimezoneOffsetCancelListener(this));
    }
}
