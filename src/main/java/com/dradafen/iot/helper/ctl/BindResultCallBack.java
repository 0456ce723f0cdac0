/*
 * Forwards the cloud's result of a remote-binding request to a wrapped callback, and drops it when
 * no callback was given.
 */
package com.dradafen.iot.helper.ctl;

import com.dradafen.sdk.common.ResultCallBack;

/**
 * Hands the cloud's answer to binding a remote on to the caller's callback.
 */
public class BindResultCallBack implements ResultCallBack<String> {
    /**
     * Raw type, so any ResultCallBack can be wrapped; it may be null.
     */
    private final ResultCallBack callback;

    public BindResultCallBack(ResultCallBack callback) {
        this.callback = callback;
    }

    /**
     * Suppressed because the String result is passed to a raw-typed callback.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(String code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
