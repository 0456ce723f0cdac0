/*
 * Takes the timer list in its constructor and keeps that same list object, so later changes to it
 * show through getTimings.
 */
package com.dradafen.iot.event;

import java.util.List;

/**
 * A device's timers changed (data = device id) with the new timer list.
 */
public class TimingEvent extends BaseEvent {
    private final List<?> timings;

    public TimingEvent(int type, List<?> timings) {
        super(type);
        this.timings = timings;
    }

    public List<?> getTimings() {
        return timings;
    }
}
