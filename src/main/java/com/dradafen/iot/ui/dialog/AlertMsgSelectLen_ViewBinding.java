package com.dradafen.iot.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.NumberPickerView;

public class AlertMsgSelectLen_ViewBinding implements Unbinder {


    public AlertMsgSelectLen_ViewBinding(AlertMsgSelectLen target, View source) {
        // This only checks that picker_1 exists and is a NumberPickerView. The result is not kept.
        Utils.findRequiredViewAsType(source, R.id.picker_1, "field 'mPicker1'", NumberPickerView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
