/*
 * Binds the dialog's views by ID into its fields and wires the OK button. unbind clears them. An
 * OK click saves the adapter's current order through WisdomCacheManager, posts an EventBus holder
 * built with 22033, then dismisses the dialog.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.smart.bean.result.WisdomModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AlertAutoCenterDialog_ViewBinding implements Unbinder {
  private AlertAutoCenterDialog target;

  private View viewAlertOk;

  public AlertAutoCenterDialog_ViewBinding(final AlertAutoCenterDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing from the layout or the view has another
    // type.
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mItemTitle'", TextView.class);
    target.mRvAuto = Utils.findRequiredViewAsType(source, R.id.rv_auto, "field 'mRvAuto'", RecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.alert_ok, "field 'mAlertOk' and method 'onViewClicked'");
    target.mAlertOk = Utils.castView(view, R.id.alert_ok, "field 'mAlertOk'", TextView.class);
    // Kept so unbind can detach the click listener.
    viewAlertOk = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        List<WisdomModel> data = target.adapter.getData();
        // The order is saved before the event is posted, so a subscriber that reads the stored
        // order sees the new one.
        WisdomCacheManager.getInstance().saveSortOrder(data);
        EventBus.getDefault().post(CacheKeys.createHolder(22033));
        target.dismiss();
      }
    });
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlertAutoCenterDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitle = null;
    target.mRvAuto = null;
    target.mLine = null;
    target.mAlertOk = null;
    target.mRlParent = null;
    target.mRlContent = null;

    // Detaches the listener so the button no longer holds this binding and its dialog.
    viewAlertOk.setOnClickListener(null);
    viewAlertOk = null;
  }
}
