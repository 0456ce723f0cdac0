// Stand-in for the maker's SDK: a device timing (clock) bean.
package com.dradafen.smart.manager.model;

public class ClockModel {
    private int deviceId;
    private String name;
    private String timeStart;
    private String timeEnd;
    private int repeatType;
    private int dtStatus;

    public int getDeviceId() { return deviceId; }
    public String getName() { return name; }
    public String getTimeStart() { return timeStart; }
    public String getTimeEnd() { return timeEnd; }
    public int getRepeatType() { return repeatType; }
    public int getDtStatus() { return dtStatus; }
}
