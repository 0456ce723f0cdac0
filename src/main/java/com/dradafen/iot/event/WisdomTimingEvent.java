/*
 * A BaseEvent subclass without fields; the bean travels as its payload.
 */
package com.dradafen.iot.event;

/**
 * An automation timer was added, changed or removed (data = NotifyBean).
 */
public class WisdomTimingEvent extends BaseEvent {
    public WisdomTimingEvent(int type) {
        super(type);
    }
}
