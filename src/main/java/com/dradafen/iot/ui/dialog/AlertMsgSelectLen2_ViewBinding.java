/*
 * Binds the dialog's mTitle to the view with ID title, and unbind clears that field.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.ledvance.smart.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertMsgSelectLen2_ViewBinding implements Unbinder {
    private AlertMsgSelectLen2 target;

    /**
     * A second call throws, since the first clears target.
     */
    @Override
    public void unbind() {
        AlertMsgSelectLen2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitle = null;
    }

    public AlertMsgSelectLen2_ViewBinding(AlertMsgSelectLen2 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the layout has no view with this ID or the view is
        // not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

}
