/*
 * A BaseEvent subclass; with no payload set, getData returns null.
 */
package com.dradafen.iot.event;

/**
 * Notices without a payload: 80001 the router login succeeded, 80002 the server answered 22202.
 */
public class NoticeEvent extends BaseEvent {
    public NoticeEvent(int type) {
        super(type);
    }
}
