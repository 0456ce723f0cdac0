// Stand-in for com.manridy.applib.common.AppManager (base library, not served): the stack of live activities, kept through the activity lifecycle callbacks App registers.
package com.manridy.applib.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds each activity as it is created and drops it when destroyed, so finishAllActivities reaches
 * only activities still alive; the other lifecycle callbacks do nothing.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every live activity, newest first, and empties the stack. */
    public void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing())
                activities.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
