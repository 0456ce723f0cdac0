/*
 * Binds SceneBindActivity's views and click handlers from a source view in ButterKnife style, and
 * unbind undoes it. Delete-row and toolbar-menu clicks pass through a DebouncingOnClickListener
 * that filters rapid repeats, then call the activity's handlers. The two clickable views are kept
 * in fields so unbind can remove their listeners.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneBindActivity_ViewBinding implements Unbinder {
  private SceneBindActivity target;

  private View tvDeleteView;

  private View tbMenuView;

  public SceneBindActivity_ViewBinding(final SceneBindActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mItemParent = Utils.findRequiredViewAsType(source, R.id.item_parent, "field 'mItemParent'", RelativeLayout.class);
    // tb_menu is bound for its click only; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.tb_menu, "method 'onMenuViewClicked'");
    tbMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SceneBindActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRv = null;
    target.mTvDelete = null;
    target.mItemParent = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tbMenuView.setOnClickListener(null);
    tbMenuView = null;
  }
}
