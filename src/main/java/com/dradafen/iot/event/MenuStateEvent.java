/*
 * Only adds a class for subscribers; type and payload are BaseEvent's.
 */
package com.dradafen.iot.event;

/**
 * Edit-mode state of the device list (80001: show the edit menu).
 */
public class MenuStateEvent extends BaseEvent {
    public MenuStateEvent(int type) {
        super(type);
    }
}
