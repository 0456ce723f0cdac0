package com.dradafen.iot.ui.dialog;

import com.manridy.applib.view.dialog.BaseAlertDialog;

public class AlertMsgSelectLen2 extends BaseAlertDialog {

    /**
     * Protected, so only subclasses and this package can create one. The base receives null.
     */
    protected AlertMsgSelectLen2() {
        super(null);
    }
}
