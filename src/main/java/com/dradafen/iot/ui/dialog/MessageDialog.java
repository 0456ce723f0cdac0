/*
 * Fills in the title and cancel listener that ConfirmDialog leaves unset, using an Activity as the
 * dialog's context.
 */
package com.dradafen.iot.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * A titled server message with confirm and cancel, each reported to its own listener.
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Activity activity, String title, String content, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(activity, content, confirmListener);
        this.title = title;
        this.cancelListener = cancelListener;
    }
}
