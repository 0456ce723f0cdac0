/*
 * Process-wide map from a model id to its last known countdown, shared through one instance and
 * backed by a concurrent map for access from any thread.
 */
package com.dradafen.iot.support.countdown;

import com.dradafen.smart.manager.model.CountDownModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running countdown of each device, as last read from the cloud.
 */
public class CountDownCache {
    private static final CountDownCache INSTANCE = new CountDownCache();
    private final Map<Integer, CountDownModel> countDowns = new ConcurrentHashMap<>();

    public static CountDownCache getInstance() {
        return INSTANCE;
    }

    public void save(int modelId, CountDownModel model) {
        // Replaces any earlier countdown of the id; a null model throws NullPointerException,
        // since the concurrent map takes no nulls.
        countDowns.put(modelId, model);
    }

    public CountDownModel get(int modelId) {
        // Null when the id has no countdown saved, or it was removed or cleared.
        return countDowns.get(modelId);
    }

    public void remove(int modelId) {
        // Removing an id that is not present does nothing.
        countDowns.remove(modelId);
    }

    public void clear() {
        countDowns.clear();
    }
}
