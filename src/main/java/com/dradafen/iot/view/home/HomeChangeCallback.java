/*
 * Shared result callback for home changes. On success it first dismisses the caller's progress
 * dialog. It then reloads the home list from the cloud and, only once that reload succeeds, posts
 * events 10006 and 22222 on the default EventBus so subscribed screens redraw from the fresh
 * cache. Subclasses such as the one in HomeAddActivity override onSuccess and call super when they
 * want this behaviour.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of adding, renaming or removing a home: reloads the home list, then lets the screens
 * redraw (events 10006 and 22222).
 */
class HomeChangeCallback implements ResultCallBack {
    final BaseActionActivity activity;

    HomeChangeCallback(BaseActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Dismissed before the reload, so the user is not kept waiting on the follow-up request.
        activity.dismissProgress();
        SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
            @Override
            public void onSuccess(Object homes) {
                // Posted only after getHomeList succeeds, so listeners such as HomeDetailsActivity
                // read an updated cache; if the reload fails, no event is sent and the screens
                // keep their old content.
                EventBus.getDefault().post(CacheKeys.createHolder(10006));
                EventBus.getDefault().post(CacheKeys.createHolder(22222));
            }

            @Override
            public void onError(String code, String msg) {
                AppHelper.processNetworkError(code, msg);
            }
        });
    }

    @Override
    public void onError(String code, String msg) {
        activity.dismissProgress();
        AppHelper.processNetworkError(code, msg);
    }
}
