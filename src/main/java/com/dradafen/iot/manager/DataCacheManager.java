/*
 * Empties the in-memory device cache and countdown cache in one call; any new per-user cache must
 * be cleared here to be dropped on logout too.
 */
package com.dradafen.iot.manager;

import com.dradafen.iot.auto.DeviceCache;
import com.dradafen.iot.support.countdown.CountDownCache;

/**
 * Drops the data the app keeps in memory for the signed-in user (on logout).
 */
public class DataCacheManager {
    private static final DataCacheManager INSTANCE = new DataCacheManager();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        DeviceCache.getInstance().clear();
        CountDownCache.getInstance().clear();
    }
}
