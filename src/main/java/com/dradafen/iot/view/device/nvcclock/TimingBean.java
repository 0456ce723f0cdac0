/*
 * Carries one clock timer as parsed data, read through getters: start time text, repeat code,
 * on/off status, local flag and a map of commands. Only the status has a setter, so it is the one
 * field that can change after parsing.
 */
package com.dradafen.iot.view.device.nvcclock;

import java.util.Map;

/**
 * One timer of a device clock: start time, repeat days, the commands it sends, whether it is on
 * and whether the device keeps it locally.
 */
public class TimingBean {
    private String timeStart;
    private int repeatType;
    private int dtStatus;
    private int supportLocal;
    private Map<String, String> startTargetMap;

    public String getTimeStart() {
        return timeStart;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getDtStatus() {
        return dtStatus;
    }

    public void setDtStatus(int dtStatus) {
        this.dtStatus = dtStatus;
    }

    public int getSupportLocal() {
        return supportLocal;
    }

    public Map<String, String> getStartTargetMap() {
        return startTargetMap;
    }
}
