/*
 * Carries nothing beyond BaseEvent's type and payload.
 */
package com.dradafen.iot.event;

/**
 * A device mode change of the current home (data = DeviceMode).
 */
public class DeviceModeEvent extends BaseEvent {
    public DeviceModeEvent(int type) {
        super(type);
    }
}
