/*
 * Connects ColorfulLightDIYModeParamsDialog to its layout by finding required views by id and
 * storing them in the dialog's fields. Only Cancel and OK get click listeners here, and both
 * forward to onViewClicked. The two seek bars and their labels are only looked up, because the
 * dialog attaches its own seek listener in onCreate. unbind clears every field and detaches both
 * click listeners, and may run only once.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class ColorfulLightDIYModeParamsDialog_ViewBinding implements Unbinder {
    private ColorfulLightDIYModeParamsDialog target;
    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View alertCancelView;
    private View alertOkView;

    public ColorfulLightDIYModeParamsDialog_ViewBinding(ColorfulLightDIYModeParamsDialog colorfulLightDIYModeParamsDialog, View view) {
        this.target = colorfulLightDIYModeParamsDialog;
        View alertCancel = Utils.findRequiredView(view, R.id.alert_cancel, "field 'mAlertCancel' and method 'onViewClicked'");
        colorfulLightDIYModeParamsDialog.mAlertCancel = Utils.castView(alertCancel, R.id.alert_cancel, "field 'mAlertCancel'", TextView.class);
        this.alertCancelView = alertCancel;
        // Debounced, so a second tap arriving before the first is handled is ignored and OK cannot
        // report params twice from one double tap.
        alertCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                colorfulLightDIYModeParamsDialog.onViewClicked(view2);
            }
        });
        View alertOk = Utils.findRequiredView(view, R.id.alert_ok, "field 'mAlertOk' and method 'onViewClicked'");
        colorfulLightDIYModeParamsDialog.mAlertOk = Utils.castView(alertOk, R.id.alert_ok, "field 'mAlertOk'", TextView.class);
        this.alertOkView = alertOk;
        alertOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                colorfulLightDIYModeParamsDialog.onViewClicked(view2);
            }
        });
        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so the layout must supply a SeekBar and a TextView for each pair.
        colorfulLightDIYModeParamsDialog.mSbDiyLightness = Utils.findRequiredViewAsType(view, R.id.sb_diy_lightness, "field 'mSbDiyLightness'", SeekBar.class);
        colorfulLightDIYModeParamsDialog.mPtvDiyLightness = Utils.findRequiredViewAsType(view, R.id.ptv_diy_lightness, "field 'mPtvDiyLightness'", TextView.class);
        colorfulLightDIYModeParamsDialog.mSbSpeedDiy = Utils.findRequiredViewAsType(view, R.id.sb_speed_diy, "field 'mSbSpeedDiy'", SeekBar.class);
        colorfulLightDIYModeParamsDialog.mPtvSpeedDiy = Utils.findRequiredViewAsType(view, R.id.ptv_speed_diy, "field 'mPtvSpeedDiy'", TextView.class);
    }

    @Override
    public void unbind() {
        ColorfulLightDIYModeParamsDialog colorfulLightDIYModeParamsDialog = this.target;
        // target is null after the first unbind, so a second call throws.
        if (colorfulLightDIYModeParamsDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the dialog's fields and both listeners drops the links between the views and
        // the dialog, and any later use of those fields in the dialog would throw.
        colorfulLightDIYModeParamsDialog.mAlertCancel = null;
        colorfulLightDIYModeParamsDialog.mAlertOk = null;
        colorfulLightDIYModeParamsDialog.mSbDiyLightness = null;
        colorfulLightDIYModeParamsDialog.mPtvDiyLightness = null;
        colorfulLightDIYModeParamsDialog.mSbSpeedDiy = null;
        colorfulLightDIYModeParamsDialog.mPtvSpeedDiy = null;
        this.alertCancelView.setOnClickListener(null);
        this.alertCancelView = null;
        this.alertOkView.setOnClickListener(null);
        this.alertOkView = null;
    }
}
