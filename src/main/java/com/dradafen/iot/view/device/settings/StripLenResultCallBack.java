/*
 * Keeps the values sent by one strip length command so the activity's views can be updated when
 * the answer arrives.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;

/**
 * Answer of the strip length command: dismisses the progress; on success closes the strip dialog
 * and shows "len,RGB order" in the item, on error shows the error.
 */
class StripLenResultCallBack implements ResultCallBack {

    final SettingActivity activity;
    final int len;
    final int rgbType;
    final int mcuType;

    StripLenResultCallBack(SettingActivity activity, int len, int rgbType, int mcuType) {
        this.activity = activity;
        this.len = len;
        this.rgbType = rgbType;
        this.mcuType = mcuType;
    }

    @Override
    public void onSuccess(Object data) {
        activity.runOnUiThread(() -> {
            activity.dismissProgress();
            activity.stripLenDialog.dismiss();
            // rgbType must index DeviceStateAttrKey.RGBS. For example, len 120 with rgbType 0
            // shows "120," followed by RGBS[0].
            activity.mSsiSelectLen.setItemContent(len + "," + DeviceStateAttrKey.RGBS[rgbType]);
        });
    }

    @Override
    public void onError(String code, String msg) {
        // The strip dialog is left open here, so the user can send again.
        activity.dismissProgress();
        AppHelper.processNetworkError(code, msg);
    }
}
