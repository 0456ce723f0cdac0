// Stand-in for the maker's SDK: manifest base with the app's extended configuration (com.dradafen.iot.manifest.ExtendDeviceConfig).
package com.dradafen.smart.manager.device.manifest;

import com.dradafen.iot.manifest.ExtendDeviceConfig;

public abstract class AbstractDeviceManifest extends BaseDeviceManifest {
    /** The app's manifest base (com.dradafen.iot.manifest.AbstractDeviceManifest) holds it. */
    public abstract ExtendDeviceConfig getExtendDeviceConfig();
}
