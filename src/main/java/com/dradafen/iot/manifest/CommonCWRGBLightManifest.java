/*
 * Gives the colour-temperature and colour lights a shared way to forget a device's or group's
 * cached colour and lightness.
 */
package com.dradafen.iot.manifest;

import com.dradafen.iot.App;
import com.manridy.applib.utils.SpUtil;

/**
 * Base of the lights with lightness and colour temperature, and colour where isHaveColor is set.
 */
public abstract class CommonCWRGBLightManifest extends AbstractDeviceManifest {

    /** Removes the cached colour and lightness of one device or group. */
    @Override
    public void clearCacheStatus(int modelId) {
        // Keys are "color" or "light" followed by the model id, for example "color12" and
        // "light12" for id 12. A failure is only printed, so the caller carries on.
        try {
            SpUtil.remove(App.getInstance(), "color" + modelId);
            SpUtil.remove(App.getInstance(), "light" + modelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
