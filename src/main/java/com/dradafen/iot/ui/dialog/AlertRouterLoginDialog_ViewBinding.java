/*
 * Connects the name and password fields and the two action views to AlertRouterLoginDialog when
 * constructed. Cancel and OK clicks are both debounced and forwarded to onViewClicked, which tells
 * them apart by view id. unbind clears the fields and detaches both listeners, and throws if
 * called a second time.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.ClearableEditText;

public class AlertRouterLoginDialog_ViewBinding implements Unbinder {
    private AlertRouterLoginDialog target;

    private View viewAlertCancel;

    private View viewAlertOk;

    /**
     * A missing or wrongly typed required view makes Utils throw before any listener is attached
     * to the later views.
     */
    public AlertRouterLoginDialog_ViewBinding(final AlertRouterLoginDialog target, View source) {
        this.target = target;

        View view;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearableEditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.alert_cancel, "field 'mAlertCancel' and method 'onViewClicked'");
        target.mAlertCancel = Utils.castView(view, R.id.alert_cancel, "field 'mAlertCancel'", TextView.class);
        viewAlertCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alert_ok, "field 'mAlertOk' and method 'onViewClicked'");
        target.mAlertOk = Utils.castView(view, R.id.alert_ok, "field 'mAlertOk'", TextView.class);
        viewAlertOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so any later call fails the check above instead of clearing
        // the fields again.
        AlertRouterLoginDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtName = null;
        target.mEtPassword = null;
        target.mAlertCancel = null;
        target.mAlertOk = null;

        viewAlertCancel.setOnClickListener(null);
        viewAlertCancel = null;
        viewAlertOk.setOnClickListener(null);
        viewAlertOk = null;
    }
}
