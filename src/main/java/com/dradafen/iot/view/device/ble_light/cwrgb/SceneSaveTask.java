/*
 * Runnable posted by SceneSaveCallback to redraw the mode edit activity's scene views.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

class SceneSaveTask implements Runnable {
    final SceneSaveCallback owner;

    SceneSaveTask(SceneSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.activity.updateSceneViews();
    }
}
