// Stand-in for the maker's SDK: device timings and countdowns of the in-memory cloud.
package com.dradafen.sdk.timing;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.CountDownModel;

public class TimingManager {
    public void registerTimingChangeListener(OnTimingChangedListener listener) {
        Cloud.register(OnTimingChangedListener.class, listener);
    }

    /** The device's running countdown; one whose time has come runs first and is gone. */
    public void getCountDownByDeviceId(int deviceId, ResultCallBack<CountDownModel> callback) {
        if (Cloud.device(deviceId) == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "device " + deviceId + " not found");
            return;
        }
        CountDownModel countDown = Cloud.countDown(deviceId);
        if (countDown == null) Cloud.fail(callback, Cloud.ERR_NO_COUNTDOWN, "no countdown");
        else Cloud.ok(callback, Cloud.copy(countDown, CountDownModel.class));
    }
}
