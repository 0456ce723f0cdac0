/*
 * Binds the About screen's views by id and routes their clicks. The update, user-agreement and
 * privacy items call onViewClicked(View), which tells them apart by id; item_icon calls onClick();
 * and tv_hidden, which has no field, calls the no-argument onViewClicked that counts taps toward
 * the debug dialog. Every listener is a DebouncingOnClickListener, so a tap arriving before the
 * main thread has processed the previous one is ignored and does not add to the count. unbind
 * clears the fields and listeners, and throws if called twice.
 */
package com.dradafen.iot.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.SettingItem;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View tvHiddenView;

    private View siUpdateView;

    private View siUserProtocolView;

    private View itemIconView;

    private View siPrivateView;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // findRequiredView throws if the id is absent; castView then checks that the view is a
        // SettingItem before it is assigned.
        view = Utils.findRequiredView(source, R.id.si_update, "field 'mSiUpdate' and method 'onViewClicked'");
        target.mSiUpdate = Utils.castView(view, R.id.si_update, "field 'mSiUpdate'", SettingItem.class);
        siUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_user_protocol, "field 'mSiUserProtocol' and method 'onViewClicked'");
        target.mSiUserProtocol = Utils.castView(view, R.id.si_user_protocol, "field 'mSiUserProtocol'", SettingItem.class);
        siUserProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_private, "field 'mSiPrivate' and method 'onViewClicked'");
        target.mSiPrivate = Utils.castView(view, R.id.si_private, "field 'mSiPrivate'", SettingItem.class);
        siPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_icon, "field 'mItemIcon' and method 'onClick'");
        target.mItemIcon = Utils.castView(view, R.id.item_icon, "field 'mItemIcon'", ImageView.class);
        itemIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Only a listener is bound for tv_hidden; the view is kept just so unbind can remove that
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_hidden, "method 'onViewClicked'");
        tvHiddenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.mSiUpdate = null;
        target.mSiUserProtocol = null;
        target.mSiPrivate = null;
        target.mItemIcon = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released activity.
        siUpdateView.setOnClickListener(null);
        siUpdateView = null;
        siUserProtocolView.setOnClickListener(null);
        siUserProtocolView = null;
        siPrivateView.setOnClickListener(null);
        siPrivateView = null;
        itemIconView.setOnClickListener(null);
        itemIconView = null;
        tvHiddenView.setOnClickListener(null);
        tvHiddenView = null;
    }
}
