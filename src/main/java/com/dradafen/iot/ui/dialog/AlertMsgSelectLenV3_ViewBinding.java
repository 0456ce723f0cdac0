/*
 * Connects the layout's views to the fields of AlertMsgSelectLenV3 as soon as it is constructed.
 * Each clickable view gets a debounced listener that forwards to onViewClicked, except the close
 * button, which calls dismiss directly. The clickable views are also kept here so unbind can
 * detach their listeners after the target's fields are cleared. unbind may run only once; the
 * nulled target marks that it has already run.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class AlertMsgSelectLenV3_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private AlertMsgSelectLenV3 target;

    /**
     * Kept separately because the target's fields are nulled before the listeners are removed in
     * unbind.
     */
    private View viewBtStep3Next;

    private View viewBtnGreen;

    private View viewBtStep2Next;

    private View viewBtStep1Next;

    private View viewBtClose;

    private View viewBtnRed;

    /**
     * A required view that is missing or of the wrong type makes Utils throw. The quoted text
     * names the field and method only for that error message.
     */
    public AlertMsgSelectLenV3_ViewBinding(final AlertMsgSelectLenV3 target, View source) {
        this.target = target;

        // Reused for each clickable view, which is first found as a plain View so the same
        // reference can receive both the field cast and the listener.
        View view;
        target.mRb5m = Utils.findRequiredViewAsType(source, R.id.rb_5m, "field 'mRb5m'", RadioButton.class);
        target.mRb10m = Utils.findRequiredViewAsType(source, R.id.rb_10m, "field 'mRb10m'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.bt_step_1_next, "field 'mBtStep1Next' and method 'onViewClicked'");
        target.mBtStep1Next = Utils.castView(view, R.id.bt_step_1_next, "field 'mBtStep1Next'", Button.class);
        viewBtStep1Next = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked, which dispatches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'mLlStep1'", LinearLayout.class);
        // The red test image is clickable; its tap is what sets step2Done in the dialog.
        view = Utils.findRequiredView(source, R.id.btn_red, "field 'mBtnRed' and method 'onViewClicked'");
        target.mBtnRed = Utils.castView(view, R.id.btn_red, "field 'mBtnRed'", ImageView.class);
        viewBtnRed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The green test image sets step3Done in the dialog the same way.
        view = Utils.findRequiredView(source, R.id.btn_green, "field 'mBtnGreen' and method 'onViewClicked'");
        target.mBtnGreen = Utils.castView(view, R.id.btn_green, "field 'mBtnGreen'", ImageView.class);
        viewBtnGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRbRed = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'mRbRed'", RadioButton.class);
        target.mRbGreen = Utils.findRequiredViewAsType(source, R.id.rb_green, "field 'mRbGreen'", RadioButton.class);
        target.mRbBlue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'mRbBlue'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.bt_step_2_next, "field 'mBtStep2Next' and method 'onViewClicked'");
        target.mBtStep2Next = Utils.castView(view, R.id.bt_step_2_next, "field 'mBtStep2Next'", Button.class);
        viewBtStep2Next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'mLlStep2'", LinearLayout.class);
        target.mRbRed2 = Utils.findRequiredViewAsType(source, R.id.rb_red_2, "field 'mRbRed2'", RadioButton.class);
        target.mRbGreen2 = Utils.findRequiredViewAsType(source, R.id.rb_green_2, "field 'mRbGreen2'", RadioButton.class);
        target.mRbBlue2 = Utils.findRequiredViewAsType(source, R.id.rb_blue_2, "field 'mRbBlue2'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.bt_step_3_next, "field 'mBtStep3Next' and method 'onViewClicked'");
        target.mBtStep3Next = Utils.castView(view, R.id.bt_step_3_next, "field 'mBtStep3Next'", Button.class);
        viewBtStep3Next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'mLlStep3'", LinearLayout.class);
        // onCreate attaches listeners to these radio groups right after ButterKnife.bind, so they
        // must be assigned here before that code runs.
        target.mRgStep2 = Utils.findRequiredViewAsType(source, R.id.rg_step2, "field 'mRgStep2'", RadioGroup.class);
        target.mRgStep3 = Utils.findRequiredViewAsType(source, R.id.rg_step3, "field 'mRgStep3'", RadioGroup.class);
        target.mRgStep2Circle = Utils.findRequiredViewAsType(source, R.id.rg_step2_circle, "field 'mRgStep2Circle'", RadioGroup.class);
        target.mRgStep3Circle = Utils.findRequiredViewAsType(source, R.id.rg_step3_circle, "field 'mRgStep3Circle'", RadioGroup.class);
        target.mRgLen = Utils.findRequiredViewAsType(source, R.id.rg_len, "field 'mRgLen'", RadioGroup.class);
        // The field is bound for the dialog, but the click goes straight to dismiss, so
        // onViewClicked never sees bt_close.
        view = Utils.findRequiredView(source, R.id.bt_close, "field 'mBtClose' and method 'onViewClicked'");
        target.mBtClose = Utils.castView(view, R.id.bt_close, "field 'mBtClose'", Button.class);
        viewBtClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
        target.mTextStep3 = Utils.findRequiredViewAsType(source, R.id.text_step3, "field 'mTextStep3'", TextView.class);
        target.mRbRed2Circle = Utils.findRequiredViewAsType(source, R.id.rb_red_2_circle, "field 'mRbRed2Circle'", RadioButton.class);
        target.mRbGreen2Circle = Utils.findRequiredViewAsType(source, R.id.rb_green_2_circle, "field 'mRbGreen2Circle'", RadioButton.class);
        target.mRbBlue2Circle = Utils.findRequiredViewAsType(source, R.id.rb_blue_2_circle, "field 'mRbBlue2Circle'", RadioButton.class);
        target.mRbRedCircle = Utils.findRequiredViewAsType(source, R.id.rb_red_circle, "field 'mRbRedCircle'", RadioButton.class);
        target.mRbGreenCircle = Utils.findRequiredViewAsType(source, R.id.rb_green_circle, "field 'mRbGreenCircle'", RadioButton.class);
        target.mRbBlueCircle = Utils.findRequiredViewAsType(source, R.id.rb_blue_circle, "field 'mRbBlueCircle'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // Fields are cleared first, then each kept view loses its listener, which drops the
        // anonymous listeners that hold a reference to the dialog.
        AlertMsgSelectLenV3 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRb5m = null;
        target.mRb10m = null;
        target.mBtStep1Next = null;
        target.mLlStep1 = null;
        target.mBtnRed = null;
        target.mBtnGreen = null;
        target.mRbRed = null;
        target.mRbGreen = null;
        target.mRbBlue = null;
        target.mBtStep2Next = null;
        target.mLlStep2 = null;
        target.mRbRed2 = null;
        target.mRbGreen2 = null;
        target.mRbBlue2 = null;
        target.mBtStep3Next = null;
        target.mLlStep3 = null;
        target.mRgStep2 = null;
        target.mRgStep3 = null;
        target.mRgStep2Circle = null;
        target.mRgStep3Circle = null;
        target.mRgLen = null;
        target.mBtClose = null;
        target.mTextStep3 = null;
        target.mRbRed2Circle = null;
        target.mRbGreen2Circle = null;
        target.mRbBlue2Circle = null;
        target.mRbRedCircle = null;
        target.mRbGreenCircle = null;
        target.mRbBlueCircle = null;

        viewBtStep1Next.setOnClickListener(null);
        viewBtStep1Next = null;
        viewBtnRed.setOnClickListener(null);
        viewBtnRed = null;
        viewBtnGreen.setOnClickListener(null);
        viewBtnGreen = null;
        viewBtStep2Next.setOnClickListener(null);
        viewBtStep2Next = null;
        viewBtStep3Next.setOnClickListener(null);
        viewBtStep3Next = null;
        viewBtClose.setOnClickListener(null);
        viewBtClose = null;
    }
}
