package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseDialog;
import com.dradafen.iot.ui.NumberPickerView;

/**
 * Dialog with one picker over the given strings. It preselects the entry equal to the current
 * value and reports the chosen string to the listener.
 */
public class TimezoneOffsetDialog extends BaseDialog {

    String[] values;
    private int selectedIndex;

    OnTimezoneSelectListener listener;
    String title;
    String hint;

    public interface OnTimezoneSelectListener {
        void onValueSelected(String str);
    }

    public TimezoneOffsetDialog(Context context, String[] strArr, String str, String str2, String str3, OnTimezoneSelectListener onTimezoneSelectListener) {
        super(context);
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        // Linear search for the first entry equal to str. If nothing matches, or str is null,
        // selectedIndex stays 0 and the first entry is preselected.
        int i = 0;
        while (true) {
            if (i >= strArr.length) {
                break;
            } else if (strArr[i].equals(str)) {
                this.selectedIndex = i;

                break;
            } else {
                i = i + 1;
            }
        }
        this.title = str2;
        this.hint = str3;
        this.values = strArr;
        this.listener = onTimezoneSelectListener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_timezone_offset);
        TextView textView = (TextView) findViewById(R.id.dialog_ok);
        TextView textView2 = (TextView) findViewById(R.id.dialog_cancel);
        TextView textView3 = (TextView) findViewById(R.id.dialog_title);
        final NumberPickerView picker = (NumberPickerView) findViewById(R.id.picker);
        textView3.setText(this.title);
        // The picker value is an index into values, so the confirm side maps it straight back to a
        // string.
        picker.setDisplayedValues(this.values);
        picker.setMaxValue(this.values.length - 1);
        picker.setMinValue(0);
        picker.setValue(this.selectedIndex);
        picker.setHintText(this.hint);
        textView.setOnClickListener(new TimezoneOffsetConfirmListener(this, picker));
        textView2.setOnClickListener(new TimezoneOffsetCancelListener(this));
    }
}
