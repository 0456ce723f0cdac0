/*
 * Builds ControlModel instances for groups or devices and caches one per type and id in a static
 * map. getControlModel fills the cache lazily, and release empties an entry. Access is
 * synchronized so concurrent callers share one instance.
 */
package com.dradafen.iot.helper.ctl;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the control model of a device (type 2) or a group (type 1) and keeps one per id until it
 * is released.
 */
public class DeviceControllerFactory {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_DEVICE = 2;
    private static final Map<String, ControlModel> MODELS = new HashMap<>();

    /**
     * The type prefix keeps a group and a device with the same id apart: group 5 is "1:5" and
     * device 5 is "2:5".
     */
    private static String key(int modelId, int type) {
        return type + ":" + modelId;
    }

    /** A new control model; null when the device or group is not in the cache. */
    public static ControlModel create(int modelId, int type) {
        // Any type other than TYPE_GROUP, including unknown values, gives a DeviceControlModel.
        ControlModel model = type == TYPE_GROUP ? new GroupControlModel() : new DeviceControlModel();
        // initWithModelId loads the model from the SDK cache; a failed lookup discards the new
        // instance.
        return model.initWithModelId(modelId) ? model : null;
    }

    /** The kept control model of the id, made on first use (null when the id is unknown). */
    public static synchronized ControlModel getControlModel(int modelId, int type) {
        ControlModel model = MODELS.get(key(modelId, type));
        if (model == null) {
            // A failed lookup is not cached, so a later call retries once the id appears in the
            // cache.
            model = create(modelId, type);
            if (model != null) {
                MODELS.put(key(modelId, type), model);
            }
        }
        return model;
    }

    /**
     * The next getControlModel for this id builds a fresh model from the current cache.
     */
    public static synchronized void release(int modelId, int type) {
        MODELS.remove(key(modelId, type));
    }
}
