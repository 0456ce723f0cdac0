/*
 * Empty callback that discards both success and error; it is used by the single-key control
 * overload.
 */
package com.dradafen.iot.helper;

import com.dradafen.sdk.common.ResultCallBack;

class SilentControlCallBack implements ResultCallBack {
    @Override
    public void onError(String code, String msg) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
