/*
 * Row data for the home lists that never changes after construction, except for the hint.
 */
package com.dradafen.iot.data.bean;

import com.dradafen.smart.manager.model.HomeModel;

/**
 * A row of the home lists: a header (type 0) or a home (type 1) with its room and device hint.
 */
public class HomeBean {
    private final String name;
    private final int type;
    private final int homeCurrent;
    private final HomeModel homeModel;
    private String hint;

    /**
     * Name, type, the current-home flag and the model are fixed here; only setHint changes the row
     * later.
     */
    public HomeBean(String name, int type, int homeCurrent, HomeModel homeModel) {
        this.name = name;
        this.type = type;
        this.homeCurrent = homeCurrent;
        this.homeModel = homeModel;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /** 1 for the current home. */
    public int getHomeCurrent() {
        return homeCurrent;
    }

    public HomeModel getHomeModel() {
        return homeModel;
    }

    /**
     * Null until setHint runs.
     */
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
