/*
 * Only a distinct class; type and payload come from BaseEvent.
 */
package com.dradafen.iot.event;

/**
 * Device binding changes: 10 a BLE remote was bound, 11 the panel key binds changed.
 */
public class DeviceEvent extends BaseEvent {
    public DeviceEvent(int type) {
        super(type);
    }
}
