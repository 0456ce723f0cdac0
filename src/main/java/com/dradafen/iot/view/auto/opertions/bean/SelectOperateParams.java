/*
 * Holds the target's id and type as an immutable pair that travels in Intent extras, since it is
 * Serializable.
 */
package com.dradafen.iot.view.auto.opertions.bean;

import java.io.Serializable;

/**
 * The device (type 2) or group (type 1) whose action value a value screen picks; handed back
 * with the result.
 */
public class SelectOperateParams implements Serializable {
    /**
     * Both fields are final and set only in the constructor.
     */
    private final int modelId;
    private final int modelType;

    public SelectOperateParams(int modelId, int modelType) {
        this.modelId = modelId;
        this.modelType = modelType;
    }

    public int getModelId() {
        return modelId;
    }

    public int getModelType() {
        return modelType;
    }
}
