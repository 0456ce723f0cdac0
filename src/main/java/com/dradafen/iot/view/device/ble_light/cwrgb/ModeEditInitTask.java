/*
 * Runnable that, when run, asks the mode edit activity, reached through its ModeEdit2Host owner,
 * to redraw its scene views.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

class ModeEditInitTask implements Runnable {
    final BleCWRGBLightModeEditActivity2.ModeEdit2Host owner;

    ModeEditInitTask(BleCWRGBLightModeEditActivity2.ModeEdit2Host owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.updateSceneViews();
    }
}
