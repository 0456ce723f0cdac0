/*
 * Binds WallPanel8KeyActivity's views from a source view in ButterKnife style, and unbind undoes
 * it. Each of the seven clickable views, clock, timer, open all, close all, minus, plus and
 * settings, routes through a DebouncingOnClickListener into the one onViewClicked(View), so the
 * activity must branch on the view's id. The other views are only assigned to fields. The
 * clickable views are also held here so unbind can detach their listeners.
 */
package com.dradafen.iot.view.device.panel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.ArcSeekBar;
import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.ImpStateItem;

public class WallPanel8KeyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WallPanel8KeyActivity target;

  /**
   * This view and the five after it are held only so unbind can clear their listeners.
   */
  private View impClockView;

  private View impTimerView;

  private View impOpenAllView;

  private View impCloseAllView;

  private View impMinusView;

  private View impPlusView;

  private View tbSettingView;

  public WallPanel8KeyActivity_ViewBinding(final WallPanel8KeyActivity target, View source) {
    this.target = target;

    View view;
    // The imp_clock view is stored in the field impTime; a missing view throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.imp_clock, "field 'impTime' and method 'onViewClicked'");
    target.impTime = Utils.castView(view, R.id.imp_clock, "field 'impTime'", ImpStateItem.class);
    impClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler here passes its view to the same method.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imp_timer, "field 'impTimer' and method 'onViewClicked'");
    target.impTimer = Utils.castView(view, R.id.imp_timer, "field 'impTimer'", ImpStateItem.class);
    impTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views with no click handler are only looked up and cast into fields.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TextView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imp_open_all, "field 'mImpOpenAll' and method 'onViewClicked'");
    target.mImpOpenAll = Utils.castView(view, R.id.imp_open_all, "field 'mImpOpenAll'", ImpStateItem.class);
    impOpenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imp_close_all, "field 'mImpCloseAll' and method 'onViewClicked'");
    target.mImpCloseAll = Utils.castView(view, R.id.imp_close_all, "field 'mImpCloseAll'", ImpStateItem.class);
    impCloseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'mRbRight'", RadioButton.class);
    target.mCsSwitch = Utils.findRequiredViewAsType(source, R.id.cs_switch, "field 'mCsSwitch'", ConstraintLayout.class);
    target.mArcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'mArcSeekBar'", ArcSeekBar.class);
    target.mRlLight = Utils.findRequiredViewAsType(source, R.id.rl_light, "field 'mRlLight'", RelativeLayout.class);
    target.mRgFun = Utils.findRequiredViewAsType(source, R.id.rg_fun, "field 'mRgFun'", RadioGroup.class);
    // left_1 and left_2 are LinearLayouts while left_3 and left_4 are TextViews, and the right
    // side follows the same pattern; a type mismatch in the layout throws.
    target.mLeft1 = Utils.findRequiredViewAsType(source, R.id.left_1, "field 'mLeft1'", LinearLayout.class);
    target.mLeft2 = Utils.findRequiredViewAsType(source, R.id.left_2, "field 'mLeft2'", LinearLayout.class);
    target.mLeft3 = Utils.findRequiredViewAsType(source, R.id.left_3, "field 'mLeft3'", TextView.class);
    target.mLeft4 = Utils.findRequiredViewAsType(source, R.id.left_4, "field 'mLeft4'", TextView.class);
    target.mRight1 = Utils.findRequiredViewAsType(source, R.id.right_1, "field 'mRight1'", LinearLayout.class);
    target.mRight2 = Utils.findRequiredViewAsType(source, R.id.right_2, "field 'mRight2'", LinearLayout.class);
    target.mRight3 = Utils.findRequiredViewAsType(source, R.id.right_3, "field 'mRight3'", TextView.class);
    target.mRight4 = Utils.findRequiredViewAsType(source, R.id.right_4, "field 'mRight4'", TextView.class);
    // Both bottom containers are bound as RelativeLayouts.
    target.mRlBottomSwitch = Utils.findRequiredViewAsType(source, R.id.rl_bottom_switch, "field 'mRlBottomSwitch'", RelativeLayout.class);
    target.mRlBottomLight = Utils.findRequiredViewAsType(source, R.id.rl_bottom_light, "field 'mRlBottomLight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imp_minus, "field 'mImpMinus' and method 'onViewClicked'");
    target.mImpMinus = Utils.castView(view, R.id.imp_minus, "field 'mImpMinus'", ImpStateItem.class);
    impMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imp_plus, "field 'mImpPlus' and method 'onViewClicked'");
    target.mImpPlus = Utils.castView(view, R.id.imp_plus, "field 'mImpPlus'", ImpStateItem.class);
    impPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tb_setting is bound for its click only; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tb_setting, "method 'onViewClicked'");
    tbSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WallPanel8KeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes a second unbind throw.
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds the views.
    target.impTime = null;
    target.impTimer = null;
    target.llBg = null;
    target.tbTitle = null;
    target.mTvCountdown = null;
    target.mImpOpenAll = null;
    target.mImpCloseAll = null;
    target.mRbLeft = null;
    target.mRbRight = null;
    target.mCsSwitch = null;
    target.mArcSeekBar = null;
    target.mRlLight = null;
    target.mRgFun = null;
    target.mLeft1 = null;
    target.mLeft2 = null;
    target.mLeft3 = null;
    target.mLeft4 = null;
    target.mRight1 = null;
    target.mRight2 = null;
    target.mRight3 = null;
    target.mRight4 = null;
    target.mRlBottomSwitch = null;
    target.mRlBottomLight = null;
    target.mImpMinus = null;
    target.mImpPlus = null;

    // Listeners are removed from each held view, and then the reference is dropped.
    impClockView.setOnClickListener(null);
    impClockView = null;
    impTimerView.setOnClickListener(null);
    impTimerView = null;
    impOpenAllView.setOnClickListener(null);
    impOpenAllView = null;
    impCloseAllView.setOnClickListener(null);
    impCloseAllView = null;
    impMinusView.setOnClickListener(null);
    impMinusView = null;
    impPlusView.setOnClickListener(null);
    impPlusView = null;
    tbSettingView.setOnClickListener(null);
    tbSettingView = null;
  }
}
