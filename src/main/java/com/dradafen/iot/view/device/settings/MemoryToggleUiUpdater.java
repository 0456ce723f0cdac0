package com.dradafen.iot.view.device.settings;

import com.dradafen.iot.data.device.state.DeviceState;

/**
 * Runs on the UI thread after a successful memory command. It flips the icon and writes the new
 * status1 to the activity's state and, when the model has one, to the state returned by
 * DeviceState.getDeviceState.
 */
class MemoryToggleUiUpdater implements Runnable {

    final MemoryToggleResultCallBack resultCallBack;

    MemoryToggleUiUpdater(MemoryToggleResultCallBack callBack) {
        this.resultCallBack = callBack;
    }

    @Override
    public void run() {
        resultCallBack.clickListener.settingActivity.mSsiMemory.setToggleIcon(!resultCallBack.wasOn);
        resultCallBack.clickListener.settingActivity.deviceState.setStatus1(!resultCallBack.wasOn ? 1 : 0);
        DeviceState state = DeviceState.getDeviceState(resultCallBack.clickListener.settingActivity.deviceModel);
        if (state != null) state.setStatus1(!resultCallBack.wasOn ? 1 : 0);
    }
}
