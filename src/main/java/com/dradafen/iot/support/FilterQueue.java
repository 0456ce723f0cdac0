/*
 * Keeps the last values sent for one attribute as two parallel lists, one of strings and one of
 * send times, both guarded by this object's lock. add appends a value; isFiltered checks a value
 * reported by the device against the list and trims it. Both purge expired entries first, so a
 * value older than KEEP_MS no longer filters anything.
 */
package com.dradafen.iot.support;

import java.util.ArrayList;
import java.util.List;

/**
 * The values the app recently sent for one state attribute. While a slider is dragged the device
 * reports the intermediate values back late; a reported value that is an older entry of this
 * queue is filtered (the shown state keeps what was sent last), the newest entry or an unknown
 * value is taken. Entries expire after a few seconds.
 */
public class FilterQueue {
    /**
     * A 17th add drops the oldest entry, so fast dragging never grows the lists past 16.
     */
    private static final int MAX_SIZE = 16;
    /**
     * An entry older than 5000 ms, measured from its add, counts as unknown.
     */
    private static final long KEEP_MS = 5000;

    private final List<String> values = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    public synchronized void add(Object value) {
        purge();
        // Stored as text, so a reported 50 and a sent "50" compare equal.
        values.add(String.valueOf(value));
        times.add(System.currentTimeMillis());
        if (values.size() > MAX_SIZE) {
            // Both lists lose their head together, so index i always pairs a value with its time.
            values.remove(0);
            times.remove(0);
        }
    }

    /**
     * True when the reported value is one the app sent before its latest one; the entries up to
     * it are dropped. The latest value (or one the app never sent) clears the queue and passes.
     */
    public synchronized boolean isFiltered(Object value) {
        purge();
        // lastIndexOf picks the newest copy of a value sent twice, e.g. sent 10, 20, 10: a report
        // of 10 counts as the latest.
        int index = values.lastIndexOf(String.valueOf(value));
        if (index < 0 || index == values.size() - 1) {
            values.clear();
            times.clear();
            return false;
        }
        // Sent 10, 20, 30 and a report of 20: index 1 is not the last, so 10 and 20 are dropped,
        // only 30 stays, and the report is filtered.
        values.subList(0, index + 1).clear();
        times.subList(0, index + 1).clear();
        return true;
    }

    /**
     * Times are appended in order, so the head is the oldest and the loop can stop at the first
     * entry that is still fresh.
     */
    private void purge() {
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && now - times.get(0) > KEEP_MS) {
            times.remove(0);
            values.remove(0);
        }
    }
}
