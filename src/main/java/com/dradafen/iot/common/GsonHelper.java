/*
 * Holds one shared Gson instance with default settings; a Gson instance can be shared across
 * threads.
 */
package com.dradafen.iot.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's one Gson instance, with the two static parse shortcuts the callers use.
 */
public class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Use this form for generic targets such as lists, whose element type a Class cannot carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
