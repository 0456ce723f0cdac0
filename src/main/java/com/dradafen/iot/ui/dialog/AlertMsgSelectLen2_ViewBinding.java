package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertMsgSelectLen2_ViewBinding implements Unbinder {
    /**
     * Always throws IllegalStateException, as this binding holds no target to clear.
     */
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

    public AlertMsgSelectLen2_ViewBinding(AlertMsgSelectLen2 target, View source) {
        TextView view;
        view = Utils.b(source, R.id.title, "field 'mTitle'", TextView.class);
        throw null;
    }

}
