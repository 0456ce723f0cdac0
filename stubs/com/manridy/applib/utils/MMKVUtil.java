// Stand-in for com.manridy.applib.utils.MMKVUtil (base library, not served): the second name of MmkvUtil, reading and writing the same MMKV stores.
package com.manridy.applib.utils;

public class MMKVUtil {

    public static Object get(String mmapId, String key, Object def) {
        return MmkvUtil.get(mmapId, key, def);
    }

    public static void remove(String mmapId, String key) {
        MmkvUtil.remove(mmapId, key);
    }
}
