// Stand-in for the maker's SDK: a condition a device offers to automations (label, attribute key, value, edge).
package com.dradafen.smart.manager.device.auto;

import java.io.Serializable;

public class CmdConditionModel implements Serializable {
    public int cmdHint;
    public boolean hasNextPage;
    private String cmdName;
    private String cmdValue;
    /** "redge", "fedge", "bedge" or "". */
    private String conditionAppointment;

    public CmdConditionModel(int cmdHint, String cmdName, String cmdValue, String conditionAppointment) {
        this.cmdHint = cmdHint;
        this.cmdName = cmdName;
        this.cmdValue = cmdValue;
        this.conditionAppointment = conditionAppointment;
    }

    public String getCmdName() { return cmdName; }
    public String getCmdValue() { return cmdValue; }
    public String getConditionAppointment() { return conditionAppointment; }
}
