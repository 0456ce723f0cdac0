/*
 * Handles the answer to a scene request from the cwrgb mode edit screen. On error it hides the
 * progress and passes both codes to the app's network error handling. On success it merges the
 * returned scenes with the built-in defaults and picks the scene for sceneId. It then saves that
 * scene through the control helper and refreshes the scene views on the UI thread. The results are
 * shared with the activity by writing its mCustomSceneList and mCustomScene fields directly.
 */
package com.dradafen.iot.view.device.ble_light.cwrgb;

import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.cmd.req.CustomScene;

import java.util.List;

class SceneSaveCallback implements ResultCallBack {
    final int sceneId;
    final BleCWRGBLightModeEditActivity2 activity;

    SceneSaveCallback(BleCWRGBLightModeEditActivity2 activity, int sceneId) {
        this.activity = activity;

        this.sceneId = sceneId;
    }

    @Override
    public void onError(String s, String s1) {
        LogUtil2.log(activity.TAG, "onError() called with: s = [" + s + "], s1 = [" + s1 + "]");
        activity.dismissProgress();
        AppHelper.processNetworkError(s, s1);
        LogUtil2.log(activity.TAG, "onError() called with: s = [" + s + "], s1 = [" + s1 + "]");
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast to a scene list without a check. A null result takes the defaults
        // branch below.
        List<CustomScene> customScenes = (List<CustomScene>) o;
        activity.dismissProgress();
        // Default scenes are chosen by device kind: 1 for light strips, 0 for everything else.
        List<CustomScene> defaultScenes = ManifestHelper.getCustomScenes(activity.controlHelper.isLightStrip() ? 1 : 0);
        if (customScenes == null || customScenes.size() == 0) {
            activity.mCustomSceneList = defaultScenes;
        } else {
            // add the default scenes that the device did not report
            for (int i = 0; i < defaultScenes.size(); i++) {
                CustomScene customScene = defaultScenes.get(i);
                boolean isIn = false;
                for (int j = 0; j < customScenes.size(); j++) {
                    // Scenes match by scene number alone, so the device's copy wins over a
                    // default. Example: returned scenes 1 and 3 with defaults 1, 2 and 3 give 1,
                    // 3, 2, with 2 appended to the returned list itself.
                    if (customScenes.get(j).getScene() == customScene.getScene()) {
                        isIn = true;
                    }

                }
                if (!isIn) {
                    customScenes.add(customScene);
                }
            }

            activity.mCustomSceneList = customScenes;
        }

        if (activity.mCustomSceneList != null) {
            CustomScene found = null;
            for (int i = 0; i < activity.mCustomSceneList.size(); i++) {
                if (activity.mCustomSceneList.get(i).getScene() == sceneId) {
                    found = activity.mCustomSceneList.get(i);

                    break;
                }
            }
            // If the merged list has no scene with this number, the default scene for sceneId is
            // used instead.
            if (found == null) {
                found = ManifestHelper.getCustomScene(sceneId, activity.controlHelper.isLightStrip() ? 1 : 0);
            }
            activity.mCustomScene = found;
        } else {
            activity.mCustomScene = ManifestHelper.getCustomScene(sceneId, activity.controlHelper.isLightStrip() ? 1 : 0);
        }


        activity.controlHelper.saveCustomScene(sceneId, activity.mCustomScene);
        // runOnUiThread runs the refresh immediately if this callback is already on the main
        // thread, and posts it there otherwise.
        activity.runOnUiThread(new SceneSaveTask(this));
        LogUtil2.log(activity.TAG, "onSuccess() called with: mCustomScene = [" + activity.mCustomScene + "]");
    }
}
