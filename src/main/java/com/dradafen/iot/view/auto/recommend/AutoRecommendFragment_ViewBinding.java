/*
 * Binds the rv_recommend RecyclerView into AutoRecommendFragment and sets the field back to null
 * on unbind.
 */
package com.dradafen.iot.view.auto.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class AutoRecommendFragment_ViewBinding implements Unbinder {
  private AutoRecommendFragment target;

  @UiThread
  public AutoRecommendFragment_ViewBinding(AutoRecommendFragment target, View source) {
    this.target = target;

    // The lookup fails at once if rv_recommend is missing from the inflated layout or is not a
    // RecyclerView.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRecommendFragment target = this.target;
    // The first unbind sets target to null, so any later unbind call throws. Each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
  }
}
