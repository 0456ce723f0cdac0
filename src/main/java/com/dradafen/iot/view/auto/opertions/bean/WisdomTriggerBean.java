/*
 * Holds one command as an immutable name and value pair, Serializable so a list of them can travel
 * inside SelectResultBean.
 */
package com.dradafen.iot.view.auto.opertions.bean;

import java.io.Serializable;

/**
 * One command (key and value) of a picked action.
 */
public class WisdomTriggerBean implements Serializable {
    private final String name;
    private final String value;

    public WisdomTriggerBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
