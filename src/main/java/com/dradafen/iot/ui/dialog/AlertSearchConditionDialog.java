/*
 * Lets the user pick a search condition: a type index (0, 1 or 2) and a start and end date, both
 * kept as "yyyy/MM/dd" strings. The constructor sets up the window and stores the starting state.
 * onCreate swaps any null date for today and shows the labels. Taps reach onViewClicked and
 * onViewClicked2 through the binding class. The type field opens a drop-down and each date field
 * opens a DatePickerDialog, and their callbacks rewrite both the field and its label. OK checks
 * the date order before handing type and dates to SearchConditionListener, and Cancel fires the
 * cancel listener given to the constructor.
 */
package com.dradafen.iot.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import com.dradafen.iot.common.AppUtil;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.ui.SearchConditionPopwindow;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class AlertSearchConditionDialog extends AppCompatDialog {

    TextView mAlertCancel;
    TextView mAlertOk;
    TextView mTvType;
    TextView mTvStartDate;
    TextView mTvEndDate;
    private String startDate;
    private String endDate;
    private int type;
    private SearchConditionListener listener;
    /**
     * A fixed English locale keeps the formatted text independent of the device's default locale,
     * which matters because parseDate splits and parses that text and onViewClicked compares it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    public AlertSearchConditionDialog(Context context, int type, String startDate, String endDate, SearchConditionListener listener, DialogInterface.OnCancelListener cancelListener) {
        // Passing true makes the dialog cancelable, so a back press reaches cancelListener just as
        // the Cancel button does.
        super(context, true, cancelListener);

        Window window = getWindow();
        // A transparent background and zero decor padding, together with MATCH_PARENT width below,
        // let the layout span the full window width with no frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Clearing FLAG_ALT_FOCUSABLE_IM and requesting SOFT_INPUT_STATE_ALWAYS_VISIBLE let the
        // window show the soft keyboard when it opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        this.listener = listener;
        new Handler(Looper.getMainLooper());
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    /**
     * Splits a date on "/" and parses each piece, so "yyyy/MM/dd" becomes {year, month 1-12, day},
     * and null means today. Callers read indexes 0 to 2, so a string with fewer than three parts
     * or a non-numeric piece throws.
     */
    private int[] parseDate(String date) {
        String text;
        if (date == null) {
            text = dateFormat.format(new Date());
        } else {
            text = date;
        }
        String[] split = text.split("/");
        int[] parts = new int[split.length];
        for (int i = 0;
             i < split.length;
             i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
        return parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_condition);
        ButterKnife.bind(this);
        // Null dates from the constructor default to today, so the labels, parseDate and the OK
        // comparison have text to work on.
        if (startDate == null) {
            startDate = dateFormat.format(new Date());
        }
        mTvStartDate.setText(startDate);
        if (endDate == null) {
            endDate = dateFormat.format(new Date());
        }
        mTvEndDate.setText(endDate);
        // Any type other than 0 or 1 falls through to the third label.
        if (type == 0) {
            mTvType.setText(R.string.x0294);
        } else if (type == 1) {
            mTvType.setText(R.string.x0295);
        } else {
            mTvType.setText(R.string.x0296);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alert_cancel:
                // cancel() runs the cancel listener passed to the constructor, and dismiss() then
                // closes the dialog.
                cancel();
                dismiss();
                break;
            case R.id.alert_ok:
                // With no listener, OK just closes the dialog without checking the range.
                if (listener != null) {
                    // A plain string comparison orders the dates correctly when both are in
                    // zero-padded yyyy/MM/dd form. An end date before the start date shows a toast
                    // and leaves the dialog open.
                    if (endDate.compareTo(startDate) < 0) {
                        AppUtil.showToast(R.string.time_zone_start_late_than_end);
                        return;
                    }
                    listener.onConditionSelected(type, startDate, endDate);
                }
                dismiss();
                break;
        }
    }

    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // The drop-down receives the type field's width and a callback. The callback maps
                // item_0, item_1 and item_2 to type 0, 1 and 2 and relabels the field, and other
                // item ids change nothing.
                SearchConditionPopwindow searchConditionPopwindow = new SearchConditionPopwindow(
                        getContext(), mTvType.getWidth(), item -> {
                    switch (item.getId()) {
                        case R.id.item_0:
                            type = 0;
                            mTvType.setText(R.string.x0294);
                            break;
                        case R.id.item_1:
                            type = 1;
                            mTvType.setText(R.string.x0295);
                            break;
                        case R.id.item_2:
                            type = 2;
                            mTvType.setText(R.string.x0296);
                            break;
                    }
                });
                searchConditionPopwindow.showAsDropDown(mTvType, 0, 0, 0);
                break;
            case R.id.tv_start_date:
                // DatePickerDialog months run 0-11, so the stored 1-12 month is lowered by one
                // here and raised again in the callback. For example, picker month 0 with day 5 is
                // stored as "/01/05" after padding.
                int[] ddStart = parseDate(startDate);
                LogUtil2.log("AlertSearchConditionDia", "onViewClicked2() called with: ddStart = [" + Arrays.toString(ddStart) + "]");
                new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> {
                    startDate = year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(dayOfMonth);
                    mTvStartDate.setText(startDate);
                    LogUtil2.log("AlertSearchConditionDia", "onViewClicked2() called with: view = [" + view + "]" + " startDate=" + startDate);
                }, ddStart[0], (ddStart[1]) - 1, ddStart[2]).show();
                break;
            case R.id.tv_end_date:
                int[] ddEnd = parseDate(endDate);
                LogUtil2.log("AlertSearchConditionDia", "onViewClicked2() called with: ddEnd = [" + Arrays.toString(ddEnd) + "]");
                new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> {
                    endDate = year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(dayOfMonth);
                    mTvEndDate.setText(endDate);
                    LogUtil2.log("AlertSearchConditionDia", "onViewClicked2() called with: view = [" + view + "]" + " endDate=" + endDate);
                }, ddEnd[0], (ddEnd[1]) - 1, ddEnd[2]).show();
                break;
        }
    }

    /**
     * Zero-pads to two digits so the date strings compare correctly as text: 7 gives "07" and 12
     * stays "12".
     */
    private String padTwoDigits(int value) {
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    /**
     * Receives the chosen type and both dates, but only after OK passes the date-order check.
     */
    public interface SearchConditionListener {
        void onConditionSelected(int type, String startDate, String endDate);
    }
}
