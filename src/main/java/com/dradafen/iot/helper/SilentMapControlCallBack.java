package com.dradafen.iot.helper;

import com.dradafen.sdk.common.ResultCallBack;

/**
 * Discards both outcomes of multi-key commands sent by controlParams.
 */
class SilentMapControlCallBack implements ResultCallBack{
    @Override
    public void onError(String s, String s1) {
    }

    @Override
    public void onSuccess(Object o) {
    }
}
