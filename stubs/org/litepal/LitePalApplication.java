// Stand-in for LitePal's LitePalApplication (org.litepal, not served): holds the application context that initialize is given.
package org.litepal;

import android.content.Context;

/**
 * A plain class here, where the library's LitePalApplication extends Application.
 */
public class LitePalApplication {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null)
            throw new IllegalStateException("LitePal is not initialized: call LitePalApplication.initialize(context) first");
        return sContext;
    }
}
