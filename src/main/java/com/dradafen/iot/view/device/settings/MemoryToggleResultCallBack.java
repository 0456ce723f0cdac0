/*
 * Receives the memory command's result. On success it posts a MemoryToggleUiUpdater, which carries
 * the earlier on/off value, to the activity's UI thread; errors leave the UI unchanged.
 */
package com.dradafen.iot.view.device.settings;

import com.dradafen.sdk.common.ResultCallBack;

class MemoryToggleResultCallBack implements ResultCallBack {

    final boolean wasOn;
    final MemoryToggleClickListener clickListener;

    MemoryToggleResultCallBack(MemoryToggleClickListener onClickListener, boolean wasOn) {
        this.clickListener = onClickListener;
        this.wasOn = wasOn;
    }

    @Override
    public void onSuccess(Object data) {
        this.clickListener.settingActivity.runOnUiThread(new MemoryToggleUiUpdater(this));
    }

    @Override
    public void onError(String code, String msg) {}
}
