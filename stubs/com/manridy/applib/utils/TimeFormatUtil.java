// Stand-in for com.manridy.applib.utils.TimeFormatUtil (base library, not served): two-digit time fields.
package com.manridy.applib.utils;

import java.util.Locale;

public class TimeFormatUtil {

    /** 7 gives "07". */
    public static String formatTimeUnit(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    public static String formatTwoDigits(int value) {
        return formatTimeUnit(value);
    }
}
