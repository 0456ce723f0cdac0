/*
 * Binds Control8KeyActivity's views by id into its fields and routes clicks on the settings button
 * to onViewClicked2 through a ButterKnife debouncing listener; unbind reverses this and may run
 * only once.
 */
package com.dradafen.iot.view.device.panel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class Control8KeyActivity_ViewBinding implements Unbinder {
    private Control8KeyActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View tbSettingView;

    public Control8KeyActivity_ViewBinding(final Control8KeyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field if the layout lacks that id.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRv'", RecyclerView.class);
        target.mRlVewContainer = Utils.findRequiredViewAsType(source, R.id.rl_vew_container, "field 'mRlVewContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tb_setting, "method 'onViewClicked2'");
        tbSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
    }

    @Override
    public void unbind() {
        Control8KeyActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.mRv = null;
        target.mRlVewContainer = null;

        // Detaching the listener drops the listener's reference to the activity.
        tbSettingView.setOnClickListener(null);
        tbSettingView = null;
    }
}
