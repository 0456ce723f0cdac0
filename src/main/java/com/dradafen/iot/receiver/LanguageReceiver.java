/*
 * Passes the phone's current language to the SDK whenever the system broadcasts a locale change.
 */
package com.dradafen.iot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradafen.sdk.SYSdk;
import com.manridy.applib.utils.BitUtil;

/**
 * Tells the SDK the new language when the phone's locale changes.
 */
public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so a registration for more broadcasts does nothing extra.
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            // The language is read again from the context at receive time, not taken from the
            // intent.
            SYSdk.setLanguage(BitUtil.getLanguage(context));
        }
    }
}
