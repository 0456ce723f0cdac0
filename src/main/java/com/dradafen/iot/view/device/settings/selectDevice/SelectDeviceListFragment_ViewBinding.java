/*
 * Binds and clears the fragment's RecyclerView field. The constructor looks up R.id.rv_device in
 * the source view and assigns it; unbind nulls both the target and the field, so a second unbind
 * throws IllegalStateException.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class SelectDeviceListFragment_ViewBinding implements Unbinder {
    private SelectDeviceListFragment target;

    public SelectDeviceListFragment_ViewBinding(SelectDeviceListFragment target, View source) {
        this.target = target;

        target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectDeviceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDevice = null;
    }
}
