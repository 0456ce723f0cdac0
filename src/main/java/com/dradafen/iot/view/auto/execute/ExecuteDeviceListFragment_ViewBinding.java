/*
 * Finds the fragment's RecyclerView by id in the root view, stores it in rvDevice, and clears it
 * again on unbind.
 */
package com.dradafen.iot.view.auto.execute;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class ExecuteDeviceListFragment_ViewBinding implements Unbinder {
  private ExecuteDeviceListFragment target;

  public ExecuteDeviceListFragment_ViewBinding(ExecuteDeviceListFragment target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExecuteDeviceListFragment target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
  }
}
