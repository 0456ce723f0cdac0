/*
 * Handles the router login result for its dialog, doing all view work on the main thread.
 */
package com.dradafen.iot.ui.dialog;

import com.manridy.applib.utils.AppExecutors;
import com.dradafen.iot.event.NoticeEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.device.router.RouterManager;
import com.dradafen.sdk.common.ResultCallBack;

import org.greenrobot.eventbus.EventBus;

class AlertRouterLoginResultCallback implements ResultCallBack {

    final AlertRouterLoginDialog dialog;

    AlertRouterLoginResultCallback(AlertRouterLoginDialog alertRouterLoginDialog) {
        this.dialog = alertRouterLoginDialog;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // The error is reported and both input fields are re-enabled on the main thread, since
        // views are touched.
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                AppHelper.processNetworkError(errorCode, errorMessage);
                dialog.mEtName.setEnabled(true);
                dialog.mEtPassword.setEnabled(true);
            }
        });
    }

    @Override
    public void onSuccess(Object result) {
        // Event 80001 is posted first, from the calling thread.
        EventBus.getDefault().post(new NoticeEvent(80001));
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                dialog.mEtName.setEnabled(true);
                dialog.mEtPassword.setEnabled(true);
            }
        });
        // The logged-in flag is set on the calling thread right away, without waiting for the
        // main-thread dismissal.
        RouterManager.getInstance().setLoggedIn(true);
    }
}
