/*
 * A BaseEvent subclass; the bean goes in through setData.
 */
package com.dradafen.iot.event;

/**
 * A sensor report of the current home (data = SensorNotifyBean).
 */
public class SensorNotifyEvent extends BaseEvent {
    public SensorNotifyEvent(int type) {
        super(type);
    }
}
