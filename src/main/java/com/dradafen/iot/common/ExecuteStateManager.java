/*
 * A lazily created single holder of one int state, which is 0 until setState is called.
 */
package com.dradafen.iot.common;

import android.content.Context;

/**
 * Remembers the execution state set right before an automation is run (1 = a run was started by
 * the user).
 */
public class ExecuteStateManager {
    private static ExecuteStateManager instance;
    private int state;

    private ExecuteStateManager() {
    }

    /**
     * The context is neither kept nor used. The method is synchronized so that two first calls
     * cannot create two instances.
     */
    public static synchronized ExecuteStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExecuteStateManager();
        }
        return instance;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
