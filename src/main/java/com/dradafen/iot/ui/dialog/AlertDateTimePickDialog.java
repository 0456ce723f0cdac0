/*
 * Dialog with four pickers for month, day, hour and minute. The constructor parses a target string
 * shaped month_day_hour_minute into column labels and starting indexes. onCreate then binds each
 * picker to its column and hands month changes, OK and Cancel to helper listeners. Pickers,
 * columnValues, selectedIndexes and parts all share the index order 0 to 3.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.ui.NumberPickerView;

public class AlertDateTimePickDialog extends BaseDialog {
    NumberPickerView[] pickers;
    NumberPickerView monthPicker;
    NumberPickerView dayPicker;
    NumberPickerView hourPicker;
    NumberPickerView minutePicker;
    /**
     * Start index per column; a part that matches no label leaves its column at 0.
     */
    private int[] selectedIndexes = new int[4];


    String[] dayValues;
    String[] parts;
    String title;
    String[][] columnValues;

    /**
     * Day counts indexed by month minus one, with February at 28.
     */
    int[] daysPerMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private String[] monthValues;
    private String[] hourValues;

    private String[] minuteValues;
    AlertDateTimePickDialog.OnDateTimeSelectListener listener;

    public AlertDateTimePickDialog(Context context, String target, String title, AlertDateTimePickDialog.OnDateTimeSelectListener listener) {
        super(context);
        LogUtil2.debug("AlertDateTimePickDialog", "AlertDateTimePickDialog() called with: context = [" + context + "], target = [" + target + "], title = ["
                + title + "]");
        try {
            this.title = title;
            this.listener = listener;
            this.parts = target.split("_");
            // Any count other than four logs an error and returns before any column is built.
            if (parts.length != 4) {
                LogUtil2.error("AlertDateTimePickDialog", "picks.length=" + parts.length + " target=" + target);
                return;
            }
            monthValues = AppUtil.labelsFromOne(12);
            try {
                int month = Integer.parseInt(parts[0]);
                // A month below 1 is raised to 1, so the day labels follow January.
                if (month < 1) {
                    month = 1;
                }
                // The day column's length follows the starting month: month 4 gives
                // daysPerMonth[3] = 30 day labels.
                dayValues = AppUtil.labelsFromOne(daysPerMonth[month - 1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            hourValues = AppUtil.labelsFromZero(24);
            minuteValues = AppUtil.labelsFromZero(60);
            columnValues = new String[][]{monthValues, dayValues, hourValues, minuteValues};

            for (int i = 0; i < parts.length; i++) {
                for (int j = 0; j < columnValues[i].length; j++) {
                    // Parts are compared as strings with the column labels, so a part selects a
                    // row only when it equals a label exactly.
                    if (columnValues[i][j].equals(parts[i])) {
                        this.selectedIndexes[i] = j;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timezone_date_time);
        TextView okView = findViewById(R.id.dialog_ok);
        TextView cancelView = findViewById(R.id.dialog_cancel);
        ((TextView) findViewById(R.id.dialog_title)).setText(this.title);
        this.monthPicker = findViewById(R.id.picker_month);
        this.dayPicker = findViewById(R.id.picker_day);
        this.hourPicker = findViewById(R.id.picker_hour);
        this.minutePicker = findViewById(R.id.picker);
        this.pickers = new NumberPickerView[]{this.monthPicker, this.dayPicker, this.hourPicker, this.minutePicker};
        // Only the month picker gets a change listener here.
        this.monthPicker.setOnValueChangedListener(new AlertDateTimeMonthChangeListener(this));
        bindPicker(0);
        bindPicker(1);
        bindPicker(2);
        bindPicker(3);
        okView.setOnClickListener(new DateTimePickConfirmListener(this));
        cancelView.setOnClickListener(new DateTimePickCancelListener(this));
    }

    /**
     * Shows column i's labels on picker i, with the range 0 to length minus 1 and the start index
     * found by the constructor.
     */
    private void bindPicker(int i) {
        this.pickers[i].setDisplayedValues(this.columnValues[i]);
        this.pickers[i].setMaxValue(this.columnValues[i].length - 1);
        this.pickers[i].setMinValue(0);
        this.pickers[i].setValue(this.selectedIndexes[i]);
    }

    /**
     * Gets the confirmed text and numeric values that DateTimePickConfirmListener builds.
     */
    public interface OnDateTimeSelectListener {
        void onDateTimeSelected(String dateTimeText, int[] values);
    }
}
