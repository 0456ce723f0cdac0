// Stand-in for the maker's SDK: its shared Gson instance.
package com.dradafen.smart.common;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
