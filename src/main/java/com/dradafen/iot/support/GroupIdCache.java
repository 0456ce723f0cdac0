/*
 * Process-wide map from device id to the ids of the groups it belongs to, backed by a concurrent
 * map so any thread may read or write it.
 */
package com.dradafen.iot.support;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the groups each device belongs to, kept until the next clear.
 */
public class GroupIdCache {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same cache.
     */
    private static final GroupIdCache INSTANCE = new GroupIdCache();
    /**
     * As a ConcurrentHashMap it rejects null, so put(null, ...), put(id, null) and get(null) throw
     * NullPointerException.
     */
    private final Map<Integer, List<Integer>> groupIds = new ConcurrentHashMap<>();

    public static GroupIdCache getInstance() {
        return INSTANCE;
    }

    public List<Integer> get(Integer deviceId) {
        // Null when nothing was put for the device since the last clear.
        return groupIds.get(deviceId);
    }

    public void put(Integer deviceId, List<Integer> ids) {
        // The list is stored as given, so later changes the caller makes to it are seen by
        // readers.
        groupIds.put(deviceId, ids);
    }

    public void clear() {
        groupIds.clear();
    }
}
