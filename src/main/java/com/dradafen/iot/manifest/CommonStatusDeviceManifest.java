package com.dradafen.iot.manifest;

/**
 * Base of the products whose state is the common status set (on/off, child lock, lightness, mode,
 * speed, set temperature).
 */
public abstract class CommonStatusDeviceManifest extends AbstractDeviceManifest {

    @Override
    public void initDefaultStatusMap() {
        defaultStatusMap = ManifestHelper.getDefaultStates();
    }
}
