/*
 * Click listener that closes the auto-center dialog it holds whenever its view is clicked.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

class AlertAutoCenterDismissListener implements View.OnClickListener {

    final AlertAutoCenterDialog dialog;

    AlertAutoCenterDismissListener(AlertAutoCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
