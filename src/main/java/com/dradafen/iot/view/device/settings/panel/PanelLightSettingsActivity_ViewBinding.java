/*
 * Connects PanelLightSettingsActivity to its layout. It puts the RecyclerView with id rv into mRv
 * and routes clicks on the tb_menu title-bar view to onViewClicked. unbind clears the field and
 * the listener.
 */
package com.dradafen.iot.view.device.settings.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class PanelLightSettingsActivity_ViewBinding implements Unbinder {
    private PanelLightSettingsActivity target;

    private View menuView;

    public PanelLightSettingsActivity_ViewBinding(final PanelLightSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tb_menu, "method 'onViewClicked'");
        menuView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PanelLightSettingsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        menuView.setOnClickListener(null);
        menuView = null;
    }
}
