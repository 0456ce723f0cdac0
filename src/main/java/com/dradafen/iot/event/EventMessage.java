/*
 * Adds no fields; it groups its subclasses under one type.
 */
package com.dradafen.iot.event;

/**
 * Base of the device and scene state events posted after a control command.
 */
public class EventMessage extends BaseEvent {
    public EventMessage(int type) {
        super(type);
    }
}
