/*
 * Handles the reply to both message-setting requests made by UserMessageSettingsActivity. It hides
 * the progress indicator, then either reports the network error or copies the returned ignore
 * status into the activity and redraws its icon: open for 1, closed for any other value.
 */
package com.dradafen.iot.view.message;

import com.ledvance.smart.R;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.MessageInfoResult;

class SettingsStatusCallback implements ResultCallBack {
    final UserMessageSettingsActivity activity;

    SettingsStatusCallback(UserMessageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String error) {
        // On error the activity keeps the value it had.
        activity.dismissProgress();
        AppHelper.processNetworkError(errorCode, error);
    }

    @Override
    public void onSuccess(Object bean) {
        activity.dismissProgress();
        MessageInfoResult result = (MessageInfoResult) bean;
        activity.ignoreStatus = result.getMessageIgnoreStatus();
        activity.mItemIcon.setImageResource(activity.ignoreStatus == 1 ? R.mipmap.ic_open : R.mipmap.ic_close);

    }
}
