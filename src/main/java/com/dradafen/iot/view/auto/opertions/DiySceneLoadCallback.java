/*
 * Adds the DIY effect read from the strip to the activity's list, then rebuilds and redraws the
 * mode rows.
 */
package com.dradafen.iot.view.auto.opertions;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYBean;
import com.dradafen.sdk.common.ResultCallBack;

/**
 * Puts the DIY effect read from the strip into the mode list.
 */
class DiySceneLoadCallback implements ResultCallBack<DIYBean> {
    final ColorFulLightDIYModeSelectActivity activity;

    DiySceneLoadCallback(ColorFulLightDIYModeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DIYBean scene) {
        // A null effect adds nothing, but the rows are still rebuilt and redrawn.
        if (scene != null) {
            activity.diySceneList.add(scene);
        }
        activity.buildItemList();
        activity.modeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String msg) {
        // On error the rows are not rebuilt.
        AppHelper.processNetworkError(code, msg);
    }
}
