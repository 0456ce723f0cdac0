/*
 * Reuses ConfirmDialog with its OK button relabelled to the go-to-settings string.
 */
package com.dradafen.iot.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.ledvance.smart.R;

/**
 * Tells which permissions were refused for good and offers to open the settings, which the
 * listener does.
 */
public class PermissionSettingDialog extends ConfirmDialog {

    public PermissionSettingDialog(Activity activity, String message, View.OnClickListener settingsListener) {
        super(activity, message, settingsListener);
        // Set before show so that onCreate puts it on the OK button; the cancel button only
        // closes.
        this.confirmText = activity.getString(R.string.ui_go_settings);
    }
}
