/*
 * A plain BaseEvent subclass; the id travels as its payload.
 */
package com.dradafen.iot.event;

/**
 * A device's attributes changed (data = device id).
 */
public class DeviceStateUpdater extends BaseEvent {
    public DeviceStateUpdater(int type) {
        super(type);
    }
}
