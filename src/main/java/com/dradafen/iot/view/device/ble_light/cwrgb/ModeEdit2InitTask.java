package com.dradafen.iot.view.device.ble_light.cwrgb;

/**
 * Runnable that refreshes the edit screen's scene views through the host's activity.
 */
class ModeEdit2InitTask implements Runnable {
    final BleCWRGBLightModeEditActivity2.ModeEdit2Host owner;

    ModeEdit2InitTask(BleCWRGBLightModeEditActivity2.ModeEdit2Host owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.updateSceneViews();
    }
}
