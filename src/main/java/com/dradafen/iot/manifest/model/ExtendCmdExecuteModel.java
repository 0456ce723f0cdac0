/*
 * Holds a name and a growing list of immutable steps. Each named addStep overwrites the name, so
 * the last named step decides it.
 */
package com.dradafen.iot.manifest.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommended automation action of one product: a label and an ordered list of commands, each
 * sent after its delay in seconds.
 */
public class ExtendCmdExecuteModel implements Serializable {

    public String name;
    /**
     * The reference is final but the list is not; steps keep the order of the addStep calls. For
     * example, ("onoff","1",0) followed by ("onoff","0",5) is stored in that order.
     */
    public final List<Step> steps = new ArrayList<>();

    /** Adds a step and names the model after it. */
    public void addStep(String name, String cmd, String value, int delay) {
        // A later call to this overload replaces an earlier name; the unnamed overload leaves the
        // name as it is.
        this.name = name;
        addStep(cmd, value, delay);
    }

    public void addStep(String cmd, String value, int delay) {
        steps.add(new Step(cmd, value, delay));
    }

    public static class Step implements Serializable {
        public final String cmd;
        public final String value;
        public final int delay;

        public Step(String cmd, String value, int delay) {
            this.cmd = cmd;
            this.value = value;
            this.delay = delay;
        }
    }
}
