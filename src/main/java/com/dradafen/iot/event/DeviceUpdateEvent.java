/*
 * A BaseEvent subclass without fields; the id goes in through setData.
 */
package com.dradafen.iot.event;

/**
 * A firmware update finished (data = device id as text).
 */
public class DeviceUpdateEvent extends BaseEvent {
    public DeviceUpdateEvent(int type) {
        super(type);
    }
}
