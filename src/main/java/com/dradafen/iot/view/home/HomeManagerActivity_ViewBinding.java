/*
 * Binds HomeManagerActivity's RecyclerView and toolbar menu TextView by resource id. Clicks on the
 * menu and back views go through DebouncingOnClickListener to onViewClicked(View), which is passed
 * the clicked view so it can tell the two apart by id. unbind() clears the fields and listeners
 * and works only once.
 */
package com.dradafen.iot.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class HomeManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the binding as cleared.
     */
    private HomeManagerActivity target;

    private View tbMenuView;

    private View tbBackView;

    public HomeManagerActivity_ViewBinding(final HomeManagerActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tb_menu, "field 'mTbMenu' and method 'onViewClicked'");
        target.mTbMenu = Utils.castView(view, R.id.tb_menu, "field 'mTbMenu'", TextView.class);
        tbMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets a listener but no field on the activity; tbBackView holds it so
        // unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.tb_back, "method 'onViewClicked'");
        tbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeManagerActivity target = this.target;
        // A repeated unbind() throws instead of clearing views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.mTbMenu = null;

        // Listeners are removed before the references are dropped, so neither view keeps a handle
        // to the activity.
        tbMenuView.setOnClickListener(null);
        tbMenuView = null;
        tbBackView.setOnClickListener(null);
        tbBackView = null;
    }
}
