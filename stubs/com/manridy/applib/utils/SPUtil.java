// Stand-in for com.manridy.applib.utils.SPUtil (base library, not served): the second name of SpUtil, reading and writing the same preferences.
package com.manridy.applib.utils;

import android.content.Context;

public class SPUtil {

    public static void put(Context context, String key, Object value) {
        SpUtil.put(context, key, value);
    }

    public static void remove(Context context, String key) {
        SpUtil.remove(context, key);
    }
}
