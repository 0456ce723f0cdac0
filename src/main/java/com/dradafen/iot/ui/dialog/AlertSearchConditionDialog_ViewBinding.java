/*
 * Connects AlertSearchConditionDialog to its layout. The constructor finds five required views by
 * id, casts each to TextView into the dialog's fields and attaches click listeners. Cancel and OK
 * taps go to onViewClicked, while the type, start-date and end-date fields go to onViewClicked2.
 * Each clickable view is also kept here so unbind can detach its listener, and unbind may run only
 * once per instance.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class AlertSearchConditionDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind throw.
     */
    private AlertSearchConditionDialog target;
    private View alertCancelView;
    private View alertOkView;
    private View tvEndDateView;
    private View tvStartDateView;
    private View tvTypeView;

    public AlertSearchConditionDialog_ViewBinding(AlertSearchConditionDialog alertSearchConditionDialog, View view) {
        this.target = alertSearchConditionDialog;
        // findRequiredView throws if the layout lacks the id, using the description text to name
        // the field and method, so every id used here must exist in the dialog layout.
        View alertCancel = Utils.findRequiredView(view, R.id.alert_cancel, "field 'mAlertCancel' and method 'onViewClicked'");
        alertSearchConditionDialog.mAlertCancel = Utils.castView(alertCancel, R.id.alert_cancel, "field 'mAlertCancel'", TextView.class);
        this.alertCancelView = alertCancel;
        // DebouncingOnClickListener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap on OK does not report the condition twice.
        alertCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                alertSearchConditionDialog.onViewClicked(view2);
            }
        });
        View alertOk = Utils.findRequiredView(view, R.id.alert_ok, "field 'mAlertOk' and method 'onViewClicked'");
        alertSearchConditionDialog.mAlertOk = Utils.castView(alertOk, R.id.alert_ok, "field 'mAlertOk'", TextView.class);
        this.alertOkView = alertOk;
        alertOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                alertSearchConditionDialog.onViewClicked(view2);
            }
        });
        // The three fields from here on route to onViewClicked2, which switches on the view id to
        // open the drop-down or a date picker.
        View tvType = Utils.findRequiredView(view, R.id.tv_type, "field 'mTvType' and method 'onViewClicked2'");
        alertSearchConditionDialog.mTvType = Utils.castView(tvType, R.id.tv_type, "field 'mTvType'", TextView.class);
        this.tvTypeView = tvType;
        tvType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                alertSearchConditionDialog.onViewClicked2(view2);
            }
        });
        View tvStartDate = Utils.findRequiredView(view, R.id.tv_start_date, "field 'mTvStartDate' and method 'onViewClicked2'");
        alertSearchConditionDialog.mTvStartDate = Utils.castView(tvStartDate, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        this.tvStartDateView = tvStartDate;
        tvStartDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                alertSearchConditionDialog.onViewClicked2(view2);
            }
        });
        View tvEndDate = Utils.findRequiredView(view, R.id.tv_end_date, "field 'mTvEndDate' and method 'onViewClicked2'");
        alertSearchConditionDialog.mTvEndDate = Utils.castView(tvEndDate, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        this.tvEndDateView = tvEndDate;
        tvEndDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                alertSearchConditionDialog.onViewClicked2(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AlertSearchConditionDialog alertSearchConditionDialog = this.target;
        // Once target has been cleared, a repeat unbind fails fast with IllegalStateException
        // instead of clearing the fields again.
        if (alertSearchConditionDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the dialog's view fields and detaching each listener drops the references
        // between views and dialog. The dialog's handlers would throw if a field were used after
        // this.
        alertSearchConditionDialog.mAlertCancel = null;
        alertSearchConditionDialog.mAlertOk = null;
        alertSearchConditionDialog.mTvType = null;
        alertSearchConditionDialog.mTvStartDate = null;
        alertSearchConditionDialog.mTvEndDate = null;
        this.alertCancelView.setOnClickListener(null);
        this.alertCancelView = null;
        this.alertOkView.setOnClickListener(null);
        this.alertOkView = null;
        this.tvTypeView.setOnClickListener(null);
        this.tvTypeView = null;
        this.tvStartDateView.setOnClickListener(null);
        this.tvStartDateView = null;
        this.tvEndDateView.setOnClickListener(null);
        this.tvEndDateView = null;
    }
}
