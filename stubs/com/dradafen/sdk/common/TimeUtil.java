// Stand-in for the maker's SDK: time text helpers.
package com.dradafen.sdk.common;

public class TimeUtil {
    /** Two digits, e.g. 7 gives "07". */
    public static String zero(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
