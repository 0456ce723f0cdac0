package com.dradafen.iot.ui.dialog;

import com.manridy.applib.utils.MmkvUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;

import java.util.List;

class AlertAutoCenterResultCallback implements ResultCallBack {

    final AlertAutoCenterDialog dialog;

    AlertAutoCenterResultCallback(AlertAutoCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        AppHelper.processNetworkError(errorCode, errorMessage);
    }

    /**
     * result must be a List. It is cached as JSON under the user's home automation key, then the
     * dialog is refreshed from the same JSON so the cache and the list match.
     */
    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        String json = GsonHelper.getInstance().toJson(list);
        MmkvUtil.putString("auto_mmkv_key", CacheKeys.getUserHomeAutoCacheKey(), json);
        dialog.loadWisdomList(json);
    }
}
