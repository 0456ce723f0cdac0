// Stand-in for com.manridy.applib.utils.SpUtil (base library, not served): typed get/put/remove on the app's one SharedPreferences file.
package com.manridy.applib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static final String FILE_NAME = "sp_util_data";

    /**
     * Process mode of the store, as MMKV counts it: 1 single-process, 2 multi-process. App sets 1.
     */
    public static int mode = 1;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME,
                mode == 2 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value when it has the type of def, else def.
     */
    public static Object get(Context context, String key, Object def) {
        Object value = prefs(context).getAll().get(key);
        if (value == null || (def != null && !def.getClass().isInstance(value)))
            return def;
        return value;
    }

    /**
     * Writes value under its own type; any other object is kept as its text, and null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null)
            editor.remove(key);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else
            editor.putString(key, value.toString());
        editor.apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
