/*
 * Binds the seven annotated views of LDWSAutoRecommendFragment from its root view. On unbind it
 * nulls the same fields, so the fragment keeps no view references after onDestroyView.
 */
package com.dradafen.iot.view.auto.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LDWSAutoRecommendFragment_ViewBinding implements Unbinder {
  private LDWSAutoRecommendFragment target;

  @UiThread
  public LDWSAutoRecommendFragment_ViewBinding(LDWSAutoRecommendFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, makes binding fail at
    // once, so each of these ids must exist in fragment_auto_my.
    target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mBtnAddAuto = Utils.findRequiredViewAsType(source, R.id.btn_add_auto, "field 'mBtnAddAuto'", Button.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LDWSAutoRecommendFragment target = this.target;
    // target also acts as the bound flag. Once it is null, further unbind calls throw instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy because this.target was already cleared above.
    target.rvMy = null;
    target.refreshLayout = null;
    target.mHeader = null;
    target.mLlContainer = null;
    target.mTvEmpty = null;
    target.mBtnAddAuto = null;
    target.mRlEmpty = null;
  }
}
