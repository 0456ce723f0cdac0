/*
 * Keeps a list of live activities, ordered by when each was last created or resumed, so the last
 * entry is the one most recently brought forward. Lifecycle callbacks move an activity to the end,
 * or drop it when it is destroyed, and every list access is synchronized on the single instance.
 * The class sees nothing until the instance is registered as the Application's activity lifecycle
 * callbacks.
 */
package com.dradafen.iot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities so that app-wide notices can be shown on the one on top.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHolder INSTANCE = new ActivityHolder();
    /**
     * Each activity is held until its onActivityDestroyed runs. Paused and stopped activities stay
     * listed, so the top one need not be in front.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /** The activity created or resumed last that still lives, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Removing first keeps each activity in the list only once, so a resume after creation does
     * not add a duplicate.
     */
    private synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
