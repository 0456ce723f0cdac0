/*
 * Result callback for a wallpaper change on HomeWallPagerActivity. On success it moves the grid's
 * check to the chosen position. If the edited home is the current one, it posts a RefreshEvent so
 * the home page can show the new wallpaper. Errors only dismiss the progress and go to the shared
 * handler.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.event.RefreshEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer of a wallpaper change: checks the new wallpaper and, for the current home, gives it to
 * the home page.
 */
class WallPaperSetCallback implements ResultCallBack {
    final HomeWallPagerActivity activity;
    /**
     * 0-based grid position of the chosen wallpaper.
     */
    final int position;

    WallPaperSetCallback(HomeWallPagerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgress();
        // The check moves only after the cloud accepts the change, so a failed request leaves the
        // old one checked.
        activity.adapter.select(position);
        // Other homes' wallpapers are not on screen, so only a change to the current home is
        // announced.
        if (activity.homeId == SYSdk.getCacheInstance().getCurrentHomeId()) {
            RefreshEvent event = new RefreshEvent(80001);
            // Wallpapers are numbered from 1 while positions start at 0: position 2 is sent as
            // "3".
            event.setData(String.valueOf(position + 1));
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(String code, String msg) {
        activity.dismissProgress();
        AppHelper.processNetworkError(code, msg);
    }
}
