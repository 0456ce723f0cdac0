// Stand-in for com.manridy.applib.utils.MmkvUtil (base library, not served): typed get/put on an MMKV store chosen by id.
package com.manridy.applib.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtil {

    /**
     * Reads key from the store mmapId; the type of def chooses how it is read, and def comes back
     * when nothing of that type is stored.
     */
    public static Object get(String mmapId, String key, Object def) {
        MMKV kv = MMKV.mmkvWithID(mmapId);
        if (def instanceof Boolean)
            return kv.decodeBool(key, (Boolean) def);
        if (def instanceof Integer)
            return kv.decodeInt(key, (Integer) def);
        if (def instanceof Long)
            return kv.decodeLong(key, (Long) def);
        if (def instanceof Float)
            return kv.decodeFloat(key, (Float) def);
        if (def instanceof Double)
            return kv.decodeDouble(key, (Double) def);
        return kv.decodeString(key, def == null ? null : def.toString());
    }

    /**
     * Writes value under its own type; any other object is kept as its text, and null removes the key.
     */
    public static void put(String mmapId, String key, Object value) {
        MMKV kv = MMKV.mmkvWithID(mmapId);
        if (value == null)
            kv.removeValueForKey(key);
        else if (value instanceof Boolean)
            kv.encode(key, (Boolean) value);
        else if (value instanceof Integer)
            kv.encode(key, (Integer) value);
        else if (value instanceof Long)
            kv.encode(key, (Long) value);
        else if (value instanceof Float)
            kv.encode(key, (Float) value);
        else if (value instanceof Double)
            kv.encode(key, (Double) value);
        else
            kv.encode(key, value.toString());
    }

    public static void putString(String mmapId, String key, String value) {
        MMKV.mmkvWithID(mmapId).encode(key, value);
    }

    public static void remove(String mmapId, String key) {
        MMKV.mmkvWithID(mmapId).removeValueForKey(key);
    }
}
