// Stand-in for the maker's SDK: an automation action a manifest offers (label, value screen, command keys).
package com.dradafen.smart.manager.device.manifest.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WisdomActionBean implements Serializable {
    private String name;
    private String activityClassName;
    private List<String> triggerKeys = new ArrayList<>();

    public WisdomActionBean() {
    }

    public WisdomActionBean(String name, String activityClassName) {
        this.name = name;
        this.activityClassName = activityClassName;
    }

    public String getName() { return name; }
    public String getActivityClassName() { return activityClassName; }

    public List<String> getTriggerKeys() {
        if (triggerKeys == null) triggerKeys = new ArrayList<>();
        return triggerKeys;
    }

    public void setTriggerKeys(List<String> triggerKeys) { this.triggerKeys = triggerKeys; }
}
