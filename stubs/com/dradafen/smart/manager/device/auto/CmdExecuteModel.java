// Stand-in for the maker's SDK: an action a device offers to automations (label, command key, value).
package com.dradafen.smart.manager.device.auto;

import java.io.Serializable;

public class CmdExecuteModel implements Serializable {
    private int cmdNameRes;
    private String cmd;
    private String executeValue;
    /** Class name of the screen that asks for the value, or null. */
    private String nextPageName;

    public CmdExecuteModel(int cmdNameRes, String cmd, String executeValue) {
        this.cmdNameRes = cmdNameRes;
        this.cmd = cmd;
        this.executeValue = executeValue;
    }

    public int getCmdNameRes() { return cmdNameRes; }
    public String getCmd() { return cmd; }
    public String getExecuteValue() { return executeValue; }
    public void setExecuteValue(String executeValue) { this.executeValue = executeValue; }
    public String getNextPageName() { return nextPageName; }
    public void setNextPageName(String nextPageName) { this.nextPageName = nextPageName; }
}
