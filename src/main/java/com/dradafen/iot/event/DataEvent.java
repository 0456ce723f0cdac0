/*
 * Adds nothing to BaseEvent; the payload is set through setData.
 */
package com.dradafen.iot.event;

/**
 * Data for a screen: 80001 the removed automation that was open for editing (wid), 80003 the fresh automation list.
 */
public class DataEvent extends BaseEvent {
    public DataEvent(int type) {
        super(type);
    }
}
