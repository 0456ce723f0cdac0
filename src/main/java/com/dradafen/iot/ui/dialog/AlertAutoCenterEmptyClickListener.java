/*
 * Click listener that does nothing; its constructor takes the dialog but stores nothing.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

class AlertAutoCenterEmptyClickListener implements View.OnClickListener {

    AlertAutoCenterEmptyClickListener(AlertAutoCenterDialog alertAutoCenterDialog) {

    }

    @Override
    public void onClick(View view) {
    }
}
