// Stand-in for the maker's SDK: its log switches and debug log, written to android.util.Log.
package com.dradafen.smart.common;

import android.util.Log;

public class LogUtil {
    public static boolean LOG_UDP;
    public static boolean LOG_TCP;
    public static boolean LOG_MQTT;
    public static boolean DEBUG;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }
}
