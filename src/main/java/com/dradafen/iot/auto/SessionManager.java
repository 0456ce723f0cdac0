/*
 * Remembers which home its automation data belongs to, and drops the automation draft when sync
 * finds a different current home.
 */
package com.dradafen.iot.auto;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.SYSdk;

/**
 * Keeps the automation data in step with the current home.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    /**
     * Stays -1 until sync or refresh first runs, so the first sync only records the home.
     */
    private int homeId = -1;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** After a home switch: an automation draft of the home left behind is dropped. */
    public void sync() {
        int current = SYSdk.getCacheInstance().getCurrentHomeId();
        // For example, with homeId 5 and current home 7, the draft cache is cleared and homeId
        // becomes 7; a second sync at 7 then does nothing.
        if (homeId != -1 && homeId != current) {
            WisdomCacheManager.getInstance().clearCache();
        }
        homeId = current;
    }

    /** Reloads the automations of the current home (answered with DataEvent 80003). */
    public void refresh() {
        // Recording the home here means a later sync for the same home keeps the draft.
        homeId = SYSdk.getCacheInstance().getCurrentHomeId();
        AppHelper.requestWisdomList(null, false);
    }
}
