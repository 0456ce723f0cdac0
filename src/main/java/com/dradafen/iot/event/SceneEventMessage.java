/*
 * An EventMessage subclass with no fields of its own.
 */
package com.dradafen.iot.event;

/**
 * A device's countdown was refreshed (80001, data = device id).
 */
public class SceneEventMessage extends EventMessage {
    public SceneEventMessage(int type) {
        super(type);
    }
}
