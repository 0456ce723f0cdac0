/*
 * Owns at most one progress dialog: showProgress always dismisses the current one before building
 * and showing a new dialog, and dismissProgress drops the reference.
 */
package com.dradafen.iot.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the one progress dialog of a screen: showing a new message replaces the one shown, and
 * dismissing is safe from any thread and when nothing is shown.
 */
public class DialogHelper {

    private ProgressDialog progressDialog;

    public void showProgress(Context context, CharSequence message) {
        dismissProgress();
        // The context must be able to show a dialog, such as an activity.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Only touches outside are blocked; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later show never dismisses a stale
        // dialog.
        progressDialog = null;
    }
}
