/*
 * An EventMessage subclass, and so a BaseEvent, with no fields of its own.
 */
package com.dradafen.iot.event;

/**
 * A group's state changed: 80001 its data changed, 80002 it was switched (data = group id).
 */
public class DeviceEventMessage extends EventMessage {
    public DeviceEventMessage(int type) {
        super(type);
    }
}
