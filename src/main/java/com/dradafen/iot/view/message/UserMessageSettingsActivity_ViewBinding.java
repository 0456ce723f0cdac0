/*
 * Binds the item_icon view into mItemIcon and makes a click on it call onViewClicked, which sends
 * the toggle request. DebouncingOnClickListener ignores a click that arrives before the main
 * thread has processed the previous one, which limits duplicate requests from fast taps. unbind
 * removes the field and the listener, and throws if it has already run.
 */
package com.dradafen.iot.view.message;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class UserMessageSettingsActivity_ViewBinding implements Unbinder {
    private UserMessageSettingsActivity target;

    private View itemIconView;

    public UserMessageSettingsActivity_ViewBinding(final UserMessageSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_icon, "field 'mItemIcon' and method 'onViewClicked'");
        target.mItemIcon = Utils.castView(view, R.id.item_icon, "field 'mItemIcon'", ImageView.class);
        itemIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserMessageSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemIcon = null;

        itemIconView.setOnClickListener(null);
        itemIconView = null;
    }
}
