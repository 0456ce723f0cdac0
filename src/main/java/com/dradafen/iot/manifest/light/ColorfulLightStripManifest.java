/*
 * Reuses the music-mode strip's whole manifest and re-keys its resource to "0104001401".
 */
package com.dradafen.iot.manifest.light;

/**
 * Colourful light strip "0104001401": the same description as the strip with music mode.
 * WisdomCacheManager tells the two apart by testing for this class first.
 */
public class ColorfulLightStripManifest extends ColorfulLightStripManifestV2 {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // The "0104001402" entry is removed, so each manifest instance answers for one code.
        moveResources("0104001402", "0104001401");
    }
}
