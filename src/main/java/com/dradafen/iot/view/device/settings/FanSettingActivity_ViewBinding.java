/*
 * Extends the base settings binding: the super constructor binds the base fields first, then this
 * one binds the four setting items. Anti-theft time, open time and clear error code route clicks
 * to onViewClicked2 through debouncing listeners. mSsiAntiTheft gets no click listener here,
 * because its toggle listener is set in initListener. unbind clears this class's fields and
 * listeners before calling super.unbind, reversing the constructor's order.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.DeviceSettingItem;

public class FanSettingActivity_ViewBinding extends BaseSettingActivity_ViewBinding {
  /**
   * Held apart from the base binding's reference so this unbind can clear its own fields; null
   * marks it as unbound.
   */
  private FanSettingActivity target;

  private View viewAntiTheftTime;

  private View viewAntiTheftOpenTime;

  private View viewClearErrorCode;

  public FanSettingActivity_ViewBinding(FanSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSsiAntiTheft = Utils.findRequiredViewAsType(source, R.id.ssi_anti_theft, "field 'mSsiAntiTheft'", DeviceSettingItem.class);
    view = Utils.findRequiredView(source, R.id.ssi_anti_theft_time, "field 'mSsiAntiTheftTime' and method 'onViewClicked2'");
    target.mSsiAntiTheftTime = Utils.castView(view, R.id.ssi_anti_theft_time, "field 'mSsiAntiTheftTime'", DeviceSettingItem.class);
    viewAntiTheftTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssi_anti_theft_open_time, "field 'mSsiAntiTheftOpenTime' and method 'onViewClicked2'");
    target.mSsiAntiTheftOpenTime = Utils.castView(view, R.id.ssi_anti_theft_open_time, "field 'mSsiAntiTheftOpenTime'", DeviceSettingItem.class);
    viewAntiTheftOpenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssi_clear_error_code, "field 'mSsiClearErrorCode' and method 'onViewClicked2'");
    target.mSsiClearErrorCode = Utils.castView(view, R.id.ssi_clear_error_code, "field 'mSsiClearErrorCode'", DeviceSettingItem.class);
    viewClearErrorCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked2(v);
      }
    });
  }

  @Override
  public void unbind() {
    FanSettingActivity target = this.target;
    // A second unbind throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSsiAntiTheft = null;
    target.mSsiAntiTheftTime = null;
    target.mSsiAntiTheftOpenTime = null;
    target.mSsiClearErrorCode = null;

    viewAntiTheftTime.setOnClickListener(null);
    viewAntiTheftTime = null;
    viewAntiTheftOpenTime.setOnClickListener(null);
    viewAntiTheftOpenTime = null;
    viewClearErrorCode.setOnClickListener(null);
    viewClearErrorCode = null;

    // Called last, so base views are cleared after this class's views.
    super.unbind();
  }
}
