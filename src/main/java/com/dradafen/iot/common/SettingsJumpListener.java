/*
 * A click listener that opens the system's application details screen for this app's package.
 */
package com.dradafen.iot.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the app's page in the system settings, where denied permissions can be granted.
 */
public class SettingsJumpListener implements View.OnClickListener {
    private final Activity activity;

    public SettingsJumpListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The data URI is "package:" plus the app's package name, which this settings action needs
        // in order to pick the app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Started from the held activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
