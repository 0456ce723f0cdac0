// Stand-in for com.manridy.applib.utils.LogUtil (base library, not served): debug logging through LogUtil2's switch.
package com.manridy.applib.utils;

public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }
}
