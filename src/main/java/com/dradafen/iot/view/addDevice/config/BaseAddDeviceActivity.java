/*
 * Adds to BaseActionActivity one shared intent key and a getter, so every screen in this flow
 * reads the status passed by its starter the same way.
 */
package com.dradafen.iot.view.addDevice.config;

import com.dradafen.iot.view.base.BaseActionActivity;

/**
 * Base of the add-device flow's screens (and of the message settings screen, which shares its
 * shape): the hooks and toolbar of BaseActionActivity plus the status the screen was started
 * with in {@link #EXTRA_STATUS}.
 */
public abstract class BaseAddDeviceActivity extends BaseActionActivity {

    /**
     * Starters must put an int under this key; a value of another type makes getIntExtra fall back
     * to 0.
     */
    public static final String EXTRA_STATUS = "status";

    /** The status handed in by the starting screen, 0 when none was. */
    protected int getStatus() {
        return getIntent().getIntExtra(EXTRA_STATUS, 0);
    }
}
