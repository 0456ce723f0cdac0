/*
 * A single-instance handle that clears the device state cache and the group id cache together.
 */
package com.dradafen.iot.auto;

import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.support.GroupIdCache;

/**
 * The per-device data derived from the home list (kept device states, group memberships). It is
 * cleared when the home list is reloaded, so it is rebuilt from the new list.
 */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Clears DeviceState's cache and then the GroupIdCache; neither is rebuilt here.
     */
    public void clear() {
        DeviceState.clearCache();
        GroupIdCache.getInstance().clear();
    }
}
