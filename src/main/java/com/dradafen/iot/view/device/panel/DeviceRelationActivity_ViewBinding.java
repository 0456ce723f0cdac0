/*
 * Binds DeviceRelationActivity's views by id into its fields. It routes clicks on the delete
 * button, add row, name row and toolbar menu to the activity's single onClick, which tells them
 * apart by view id. Each listener is a ButterKnife debouncing listener. unbind clears the fields,
 * detaches every listener, and throws if called twice.
 */
package com.dradafen.iot.view.device.panel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class DeviceRelationActivity_ViewBinding implements Unbinder {
    private DeviceRelationActivity target;

    /**
     * These references are kept only so that unbind can remove each click listener.
     */
    private View btnDeleteView;
    private View rlAddView;
    private View rlNameView;
    private View tbMenuView;

    public DeviceRelationActivity_ViewBinding(final DeviceRelationActivity target, View source) {
        this.target = target;

        View view;
        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // btn_delete serves both as the btnDelete field, cast to Button, and as a click source, so
        // one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The add row, name row and menu are click sources only; the activity keeps no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
        rlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        rlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_menu, "method 'onClick'");
        tbMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceRelationActivity target = this.target;
        // A cleared target means unbind already ran, so a second call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDevice = null;
        target.tvName = null;
        target.btnDelete = null;

        // Every listener is detached so the views no longer reference the activity.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
        tbMenuView.setOnClickListener(null);
        tbMenuView = null;
    }
}
