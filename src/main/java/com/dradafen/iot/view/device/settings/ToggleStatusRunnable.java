/*
 * Applies a successful toggle to the fan screen: the icon and mState's status3 take the flipped
 * value, so isOn true gives an off icon and status3 0.
 */
package com.dradafen.iot.view.device.settings;

class ToggleStatusRunnable implements Runnable {
    final ToggleResultCallback callback;


    ToggleStatusRunnable(ToggleResultCallback toggleResultCallback) {
        this.callback = toggleResultCallback;
    }

    @Override
    public void run() {
        callback.listener.activity.mSsiAntiTheft.setToggleIcon(!callback.isOn);
        callback.listener.activity.mState.setStatus3(!callback.isOn ? 1 : 0);
        callback.listener.activity.mState.setStatus3(!callback.isOn ? 1 : 0);
    }
}
