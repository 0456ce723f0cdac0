/*
 * A lazily made single instance that answers whether the active network is a connected Wi-Fi
 * network.
 */
package com.dradafen.iot.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Wi-Fi state of the phone (used to allow local control when the internet is down).
 */
public class WiFiUtil {
    private static WiFiUtil instance;
    private final Context context;

    private WiFiUtil(Context context) {
        // Keeps the application context when there is one, so the static instance does not hold an
        // activity; only the first caller's context is ever used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WiFiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiUtil(context);
        }
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A connected mobile network returns false here, because only TYPE_WIFI counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
