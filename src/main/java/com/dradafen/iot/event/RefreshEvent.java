/*
 * Adds nothing to BaseEvent; the number travels as the payload.
 */
package com.dradafen.iot.event;

/**
 * Asks the home page to refresh; 80001 carries the new wallpaper number.
 */
public class RefreshEvent extends BaseEvent {
    public RefreshEvent(int type) {
        super(type);
    }
}
