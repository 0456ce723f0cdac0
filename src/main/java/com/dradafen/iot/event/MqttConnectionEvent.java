/*
 * A BaseEvent subclass with no fields; type and payload work as in BaseEvent.
 */
package com.dradafen.iot.event;

/**
 * Network and MQTT link state: 80003 network changed, 80004 MQTT connected (data = type), 8005 MQTT disconnected.
 */
public class MqttConnectionEvent extends BaseEvent {
    public MqttConnectionEvent(int type) {
        super(type);
    }
}
