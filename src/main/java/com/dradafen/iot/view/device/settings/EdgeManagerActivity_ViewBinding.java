/*
 * Connects EdgeManagerActivity's fields to views found in the given source by id, and routes
 * clicks on select-all, one-connect, delete and cancel to onMenuViewClicked through ButterKnife's
 * debouncing listener. unbind reverses this: it clears the target's nine view fields and detaches
 * the four click listeners. Each required lookup throws if the id is missing or the view has the
 * wrong type, so the layout must contain all nine field ids plus menu_delete and item_cancel.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class EdgeManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats null as already unbound.
   */
  private EdgeManagerActivity target;

  /**
   * Click-bound views are kept so unbind can remove their listeners; menu_delete and item_cancel
   * have no activity field, only these references.
   */
  private View viewMenuDelete;

  private View viewItemCancel;

  private View viewOneConnect;

  private View viewItemSelectAll;

  public EdgeManagerActivity_ViewBinding(EdgeManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvEdgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_edge_title, "field 'mTvEdgeTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTbMenu = Utils.findRequiredViewAsType(source, R.id.tb_menu, "field 'mTbMenu'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    // One lookup serves both the field and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.item_select_all, "field 'mItemSelectAll' and method 'onMenuViewClicked'");
    target.mItemSelectAll = Utils.castView(view, R.id.item_select_all, "field 'mItemSelectAll'", TextView.class);
    viewItemSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewClicked(v);
      }
    });
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_connect, "field 'mTvOneConnect' and method 'onMenuViewClicked'");
    target.mTvOneConnect = Utils.castView(view, R.id.tv_one_connect, "field 'mTvOneConnect'", TextView.class);
    viewOneConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewClicked(v);
      }
    });
    target.mRlEdgeTitle = Utils.findRequiredViewAsType(source, R.id.rl_edge_title, "field 'mRlEdgeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_delete, "method 'onMenuViewClicked'");
    viewMenuDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cancel, "method 'onMenuViewClicked'");
    viewItemCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EdgeManagerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTvEdgeTitle = null;
    target.mLlEmpty = null;
    target.mTbMenu = null;
    target.mLlBottomMenu = null;
    target.mItemSelectAll = null;
    target.mTbTitle = null;
    target.mTvOneConnect = null;
    target.mRlEdgeTitle = null;

    viewItemSelectAll.setOnClickListener(null);
    viewItemSelectAll = null;
    viewOneConnect.setOnClickListener(null);
    viewOneConnect = null;
    viewMenuDelete.setOnClickListener(null);
    viewMenuDelete = null;
    viewItemCancel.setOnClickListener(null);
    viewItemCancel = null;
  }
}
