package com.dradafen.iot.event;

/**
 * Notices without a payload: 80001 the router login succeeded, 80002 the server answered 22202.
 */
public class EventMessage2 extends BaseEvent {
    public EventMessage2(int type) {
        super(type);
    }
}
