/*
 * Connects BrightnessSelectActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's field and installs
 * debouncing click listeners: the four radio buttons call onClick and the toolbar menu item calls
 * onViewClicked. unbind reverses this by nulling the fields and removing the listeners, and it may
 * run only once.
 */
package com.dradafen.iot.view.auto.opertions;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class BrightnessSelectActivity_ViewBinding implements Unbinder {
  private BrightnessSelectActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View rbItem1View;

  private View rbItem2View;

  private View rbItem3View;

  private View rbItem4View;

  private View menuView;

  public BrightnessSelectActivity_ViewBinding(final BrightnessSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view has another type, and
    // names the field in the message.
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_light, "field 'sbBrightness'", SeekBar.class);
    target.mPtvLight = Utils.findRequiredViewAsType(source, R.id.ptv_light, "field 'mPtvLight'", TextView.class);
    target.mSbTemp = Utils.findRequiredViewAsType(source, R.id.sb_temp, "field 'mSbTemp'", SeekBar.class);
    target.mPtvTemp = Utils.findRequiredViewAsType(source, R.id.ptv_temp, "field 'mPtvTemp'", TextView.class);
    target.mRlTempParent = Utils.findRequiredViewAsType(source, R.id.rl_temp_parent, "field 'mRlTempParent'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first so the same instance receives both the field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.rb_item1, "field 'mRbItem1' and method 'onClick'");
    target.mRbItem1 = Utils.castView(view, R.id.rb_item1, "field 'mRbItem1'", RadioButton.class);
    rbItem1View = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps do not send the same command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item2, "field 'mRbItem2' and method 'onClick'");
    target.mRbItem2 = Utils.castView(view, R.id.rb_item2, "field 'mRbItem2'", RadioButton.class);
    rbItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item3, "field 'mRbItem3' and method 'onClick'");
    target.mRbItem3 = Utils.castView(view, R.id.rb_item3, "field 'mRbItem3'", RadioButton.class);
    rbItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_item4, "field 'mRbItem4' and method 'onClick'");
    target.mRbItem4 = Utils.castView(view, R.id.rb_item4, "field 'mRbItem4'", RadioButton.class);
    rbItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgTemp = Utils.findRequiredViewAsType(source, R.id.rg_temp, "field 'mRgTemp'", RadioGroup.class);
    target.mRlTemp = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'mRlTemp'", RelativeLayout.class);
    // The menu item has no field; it is looked up only to bind the save click.
    view = Utils.findRequiredView(source, R.id.tb_menu, "method 'onViewClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrightnessSelectActivity target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbBrightness = null;
    target.mPtvLight = null;
    target.mSbTemp = null;
    target.mPtvTemp = null;
    target.mRlTempParent = null;
    target.mRbItem1 = null;
    target.mRbItem2 = null;
    target.mRbItem3 = null;
    target.mRbItem4 = null;
    target.mRgTemp = null;
    target.mRlTemp = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    rbItem1View.setOnClickListener(null);
    rbItem1View = null;
    rbItem2View.setOnClickListener(null);
    rbItem2View = null;
    rbItem3View.setOnClickListener(null);
    rbItem3View = null;
    rbItem4View.setOnClickListener(null);
    rbItem4View = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
