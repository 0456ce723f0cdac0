/*
 * Runs the deferred status query with the device id and caller callback held by its
 * LightStatusCallBack.
 */
package com.dradafen.iot.helper;

class LightStatusRetryTask implements Runnable {
    final LightStatusCallBack outer;

    LightStatusRetryTask(LightStatusCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.helper.queryDeviceStatus(outer.deviceId, outer.callback);
    }
}
