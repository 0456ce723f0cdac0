/*
 * Alert dialog that inflates dialog_alert_select_len2 and binds mTitle through ButterKnife.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.manridy.applib.view.dialog.BaseAlertDialog;

public class AlertMsgSelectLen2 extends BaseAlertDialog {

    TextView mTitle;

    /**
     * This is protected, so only subclasses or this package can create it. The base receives null.
     */
    protected AlertMsgSelectLen2() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert_select_len2;
    }

    @Override
    protected void initView(View view) {
        // Fills mTitle from the inflated view.
        ButterKnife.bind(this, view);
    }
}
