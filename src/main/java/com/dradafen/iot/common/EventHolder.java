/*
 * Public mutable fields shared by app events. Nothing is set by default, so data and source are
 * null and refresh is false until the sender fills them.
 */
package com.dradafen.iot.common;

/**
 * The payload part of an app event posted on EventBus: the data it carries and the source text
 * that says who asked for it (e.g. "REQUEST_HOME_LIST StateHelper#onDeviceAdded").
 */
public class EventHolder {
    public Object data;
    public String source;
    /** Set when a status report asks the receiver to reload the device state. */
    public boolean refresh;
}
