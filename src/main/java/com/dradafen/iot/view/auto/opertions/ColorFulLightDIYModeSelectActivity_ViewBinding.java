/*
 * Connects the RecyclerView field of ColorFulLightDIYModeSelectActivity to the layout's rv view
 * and clears it again on unbind, which throws if called a second time.
 */
package com.dradafen.iot.view.auto.opertions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class ColorFulLightDIYModeSelectActivity_ViewBinding implements Unbinder {
  private ColorFulLightDIYModeSelectActivity target;

  public ColorFulLightDIYModeSelectActivity_ViewBinding(ColorFulLightDIYModeSelectActivity target,
      View source) {
    this.target = target;

    // Throws when the layout has no rv view of RecyclerView type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColorFulLightDIYModeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
