/*
 * An EventHolder with an event id fixed at construction plus optional extra fields. The extras
 * stay 0, false or null unless the sender sets them, and receivers test what to pick out their
 * events.
 */
package com.dradafen.iot.common;

/**
 * App-wide EventBus message. {@link #what} is the event id given to the constructor
 * ({@link CacheKeys#createHolder(int)}); {@link #code} is a separate sub-status some events carry.
 */
public class EventMessage extends EventHolder {
    /** Network or MQTT state changed; code is 404 when offline and 202 when online. */
    public static final int APP_NET_STATE_CHANGE = 22008;

    public int what;
    public int code;
    public boolean flag;
    public String text;
    /** Result of a request answered through this event (e.g. the location lookup). */
    public boolean success;
    public String message;

    public EventMessage(int what) {
        this.what = what;
    }

    @Override
    public String toString() {
        // Lists every field, including the inherited data and source, for log lines such as the
        // one HomeListCallback writes on error.
        return "EventMessage{what=" + what + ", code=" + code + ", data=" + data + ", source=" + source
                + ", flag=" + flag + ", text=" + text + ", success=" + success + ", message=" + message + "}";
    }
}
