/*
 * Carries the listener and the requested state so that, once the command succeeds, the UI thread
 * can show the new state.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.sdk.common.ResultCallBack;

/**
 * On success posts ToggleStatusRunnable, which shows the flipped anti-theft state. Errors leave the
 * toggle as it was.
 */
class ToggleResultCallback implements ResultCallBack {

    final ToggleClickListener listener;
    /**
     * The requested state, handed to ToggleStatusRunnable together with this callback.
     */
    final boolean isOn;

    ToggleResultCallback(ToggleClickListener listener, boolean isOn) {
        this.listener = listener;
        this.isOn = isOn;
    }

    @Override
    public void onSuccess(Object data) {
        // Posted through the listener's activity because the answer may arrive off the UI thread.
        listener.activity.runOnUiThread(new ToggleStatusRunnable(this));
    }

    @Override
    public void onError(String code, String msg) {
    }
}
