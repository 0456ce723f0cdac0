/*
 * Butter Knife binding for the colourful light mode dialog. The constructor looks up the required
 * views in source, stores them in the dialog's fields and routes Cancel and OK clicks to
 * onViewClicked. unbind clears the fields and the click listeners in return.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

/**
 * Cancel and OK go to onViewClicked; the sliders and their labels are bound as fields, and the
 * dialog sets the slider listeners itself in onCreate.
 */
public class ColorfulLightSingeModeParamsDialog_ViewBinding implements Unbinder {
    private ColorfulLightSingeModeParamsDialog target;
    private View alertCancelView;
    private View alertOkView;

    public ColorfulLightSingeModeParamsDialog_ViewBinding(final ColorfulLightSingeModeParamsDialog target, View source) {
        this.target = target;
        // Throws IllegalStateException with this description if the layout lacks the view.
        View view = Utils.findRequiredView(source, R.id.alert_cancel, "field 'mAlertCancel' and method 'onViewClicked'");
        target.mAlertCancel = Utils.castView(view, R.id.alert_cancel, "field 'mAlertCancel'", TextView.class);
        // Kept so unbind can remove the click listener later.
        alertCancelView = view;
        // Debouncing ignores a second click that lands before the next frame, so a double tap
        // doesn't call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alert_ok, "field 'mAlertOk' and method 'onViewClicked'");
        target.mAlertOk = Utils.castView(view, R.id.alert_ok, "field 'mAlertOk'", TextView.class);
        alertOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each of these throws if its view is missing or is not of the given type.
        target.mSbLightColor = Utils.findRequiredViewAsType(source, R.id.sb_light_color, "field 'mSbLightColor'", SeekBar.class);
        target.mPtvTempSaturation = Utils.findRequiredViewAsType(source, R.id.ptv_temp_saturation, "field 'mPtvTempSaturation'", TextView.class);
        target.mSbColorSaturation = Utils.findRequiredViewAsType(source, R.id.sb_color_saturation, "field 'mSbColorSaturation'", SeekBar.class);
        target.mPtvColorLightness = Utils.findRequiredViewAsType(source, R.id.ptv_color_lightness, "field 'mPtvColorLightness'", TextView.class);
        target.mSbColorLightness = Utils.findRequiredViewAsType(source, R.id.sb_color_lightness, "field 'mSbColorLightness'", SeekBar.class);
        target.mPtvSpeed = Utils.findRequiredViewAsType(source, R.id.ptv_speed, "field 'mPtvSpeed'", TextView.class);
        target.mSbSpeed = Utils.findRequiredViewAsType(source, R.id.sb_speed, "field 'mSbSpeed'", SeekBar.class);
    }

    /**
     * A second call throws, since the first clears target.
     */
    @Override
    public void unbind() {
        ColorfulLightSingeModeParamsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a later call hits the check above.
        this.target = null;
        target.mAlertCancel = null;
        target.mAlertOk = null;
        target.mSbLightColor = null;
        target.mPtvTempSaturation = null;
        target.mSbColorSaturation = null;
        target.mPtvColorLightness = null;
        target.mSbColorLightness = null;
        target.mPtvSpeed = null;
        target.mSbSpeed = null;
        // Only the two click listeners set here are removed; slider listeners set by the dialog
        // stay on the views.
        alertCancelView.setOnClickListener(null);
        alertCancelView = null;
        alertOkView.setOnClickListener(null);
        alertOkView = null;
    }
}
