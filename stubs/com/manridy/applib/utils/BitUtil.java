// Stand-in for com.manridy.applib.utils.BitUtil (base library, not served): bit and hex helpers, and the device's language, country and app key.
package com.manridy.applib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class BitUtil {

    /** The bit at index (0 = lowest) of value, as 0 or 1. */
    public static int getBit(int value, int index) {
        return (value >> index) & 1;
    }

    public static int getBitValue(int value, int index) {
        return getBit(value, index);
    }

    /** "A1B2" gives {0xA1, 0xB2}; null or empty text gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (TextUtils.isEmpty(hex))
            return null;
        hex = hex.trim();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** Language of the device, e.g. "en". */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /** Country of the device's locale, e.g. "US". */
    public static String getCountry(Context context) {
        return locale(context).getCountry();
    }

    /** Country of the SIM card, else of the device's locale. */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = tm == null ? null : tm.getSimCountryIso();
        return TextUtils.isEmpty(sim) ? getCountry(context) : sim.toUpperCase(Locale.ROOT);
    }

    /** The key that tells this app apart: its package name. */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }
}
