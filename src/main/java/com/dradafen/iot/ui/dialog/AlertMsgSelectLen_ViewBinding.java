/*
 * Binds the single number picker from the layout into AlertMsgSelectLen when constructed, and
 * nulls it on unbind, which may run only once.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.NumberPickerView;

public class AlertMsgSelectLen_ViewBinding implements Unbinder {
    private AlertMsgSelectLen target;

    public AlertMsgSelectLen_ViewBinding(AlertMsgSelectLen target, View source) {
        this.target = target;
        // picker_1 is required and must be a NumberPickerView.
        target.mPicker1 = Utils.findRequiredViewAsType(source, R.id.picker_1, "field 'mPicker1'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        AlertMsgSelectLen target = this.target;
        // The target is already null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPicker1 = null;
    }
}
