// Stand-in for com.manridy.applib.utils.LogUtil2 (base library, not served): switchable logging through android.util.Log.
package com.manridy.applib.utils;

import android.util.Log;

public class LogUtil2 {

    /** When false only warnings and errors are written. */
    public static boolean enabled = true;

    public static void init(String packageName, boolean debug) {
        setEnabled(packageName, debug);
    }

    /** packageName names the app whose logging this switches; there is one switch here. */
    public static void setEnabled(String packageName, boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    /** force writes the line even while logging is switched off. */
    public static void print(String tag, String msg, boolean force) {
        if (enabled || force) Log.d(tag, msg);
    }
}
