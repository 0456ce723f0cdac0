/*
 * Timer task that reloads the home's share code on HomeQRCodeActivity.
 */
package com.dradafen.iot.view.home;

import java.util.TimerTask;

/**
 * Reloads the share code, which the cloud renews from time to time.
 */
class QrCodeRefreshTask extends TimerTask {
    final HomeQRCodeActivity activity;

    QrCodeRefreshTask(HomeQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // java.util.Timer runs tasks on its own background thread, so refreshData is posted to the
        // UI thread.
        activity.runOnUiThread(activity::refreshData);
    }
}
