/*
 * Result callback for the add-member request. On success it closes MemberAddActivity; on failure
 * it leaves the screen open and hands the error to the shared network error handler.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;

/**
 * Answer of adding a home member: the screen closes once the member is added.
 */
class AddMemberCallback implements ResultCallBack {
    final MemberAddActivity activity;

    AddMemberCallback(MemberAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The progress dialog is dismissed on both paths so a failed request never leaves it stuck
        // on screen.
        activity.dismissProgress();
        activity.finish();
    }

    @Override
    public void onError(String code, String msg) {
        activity.dismissProgress();
        AppHelper.processNetworkError(code, msg);
    }
}
