/*
 * Runs a list of 8-key panel binds one after another on its own "BindTask" background thread, then
 * reports the whole list with a result on each item. startBind stores the device id, channel, list
 * and callback, resets the index and posts a message. Each message either starts the bind for the
 * item at index or, once index equals the list size, hands the list to the callback and quits the
 * looper. Each bind's callback records the outcome, advances index and posts the next message, so
 * at most one bind is in flight. Since the looper quits after a finished run, one instance serves
 * one run.
 */
package com.dradafen.iot.view.device.panel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradafen.iot.helper.ctl.DeviceControlModel;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.List;

public class DeviceBindTask {
    private Handler handler;

    private List<BindItem> items;
    /**
     * Position of the item being bound; only the bind callbacks advance it, after writing that
     * item's result.
     */
    private int index;

    private int deviceId;
    private int channel;

    private ResultCallBack<List<BindItem>> callback;

    public DeviceBindTask() {
        HandlerThread ht = new HandlerThread("BindTask");
        ht.start();
        handler = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An empty list has index equal to size at once, so the callback gets the empty
                // list without any bind.
                if (items.size() > index) {
                    BindItem bindItem = items.get(index);
                    bindItem(bindItem.type, bindItem.modelId);
                } else if (items.size() == index) {
                    callback.onSuccess(items);
                    // The run is over: the "BindTask" thread ends.
                    getLooper().quitSafely();
                }
            }
        };
    }

    public void startBind(int deviceId, int channel, List<BindItem> items, ResultCallBack<List<BindItem>> callback) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.items = items;
        this.callback = callback;
        index = 0;
        handler.sendEmptyMessage(0);
    }

    private void bindItem(int type, int modelId) {
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(this.deviceId);
        // Keeps characters 6 to 11 of the cached MAC; for "AABBCCDDEEFF" that is "DDEEFF". A MAC
        // under 12 characters throws here.
        String panelMac = deviceModel.getDeviceMac().substring(6, 12);
        DeviceControlModel bindDevice = new DeviceControlModel();
        bindDevice.initWithModelId(modelId);
        bindDevice.set8keyControlBind(type, panelMac, channel, new ResultCallBack() {
            @Override
            public void onError(String errCode, String msg) {
                // The size check keeps a late callback from writing past the end of the list.
                if (items.size() > index) {
                    items.get(index).result = 2;
                    index++;
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (items.size() > index) {
                    items.get(index).result = 1;
                    index++;
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    public static class BindItem {
        int modelId;
        int type;
        /**
         * 0 until tried, then 1 after a successful bind or 2 after an error.
         */
        int result;

        public BindItem(int type, int modelId) {
            this.type = type;
            this.modelId = modelId;
        }
    }
}
