/*
 * Carries a value screen's picked commands; being Serializable, it can travel as an Intent extra.
 */
package com.dradafen.iot.view.auto.opertions.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a value screen returns: the commands of the picked action.
 */
public class SelectResultBean implements Serializable {
    /**
     * Starts empty, so a result with no commands gives an empty list, not null.
     */
    private ArrayList<WisdomTriggerBean> wisdomTriggers = new ArrayList<>();

    public List<WisdomTriggerBean> getWisdomTriggers() {
        return wisdomTriggers;
    }

    public void setWisdomTriggers(ArrayList<WisdomTriggerBean> wisdomTriggers) {
        this.wisdomTriggers = wisdomTriggers;
    }
}
