/*
 * Empty callback for the multi-key controlParams send; both outcomes are discarded.
 */
package com.dradafen.iot.helper;

import com.dradafen.sdk.common.ResultCallBack;

class SilentMapControlCallBack implements ResultCallBack{
    @Override
    public void onError(String code, String msg) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
