/*
 * Alert dialog that inflates dialog_alert_select_len and binds mPicker1 through ButterKnife.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dradafen.iot.ui.NumberPickerView;
import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseAlertDialog;

public class AlertMsgSelectLen extends BaseAlertDialog {

    NumberPickerView mPicker1;

    /**
     * This is protected, so only subclasses or this package can create it. The base receives null.
     */
    protected AlertMsgSelectLen() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_select_len;
    }

    @Override
    protected void initView(View view) {
        // Fills mPicker1 from the inflated view.
        ButterKnife.bind(this, view);
    }
}
