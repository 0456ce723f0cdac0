// Stand-in for the maker's SDK: one condition of an automation.
package com.dradafen.smart.bean.result;

public class WisdomCondition {
    /** 1 click (manual), 2 device attribute, 3 timer. */
    private int conditionType;
    /** The device id for type 2, the user id for type 1. */
    private int id;
    /** Attribute key for type 2. */
    private String conditionName;
    private String conditionValue;
    /** "redge" rising to the value, "fedge" falling, "bedge" any change, "" equal. */
    private String appointment;
    private TimeInfo timeInfo;
    private String pid;
    private String cmdId;
    private int conditionStatus;

    public WisdomCondition() {
    }

    public WisdomCondition(int conditionType, int id, String conditionName, String conditionValue, String appointment) {
        this.conditionType = conditionType;
        this.id = id;
        this.conditionName = conditionName;
        this.conditionValue = conditionValue;
        this.appointment = appointment;
    }

    public int getConditionType() { return conditionType; }
    public int getId() { return id; }
    public String getConditionName() { return conditionName; }
    public String getConditionValue() { return conditionValue; }
    public String getAppointment() { return appointment; }
    public TimeInfo getTimeInfo() { return timeInfo; }
    public void setTimeInfo(TimeInfo timeInfo) { this.timeInfo = timeInfo; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getCmdId() { return cmdId; }
    public void setCmdId(String cmdId) { this.cmdId = cmdId; }
    public int getConditionStatus() { return conditionStatus; }
}
