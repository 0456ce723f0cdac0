/*
 * Keeps one process-wide login flag for the router, read and set through a single static instance;
 * the flag starts false and lives only in memory.
 */
package com.dradafen.iot.view.device.router;

/** Whether the app is logged in to the home's smart router. */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    private boolean loggedIn;

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
