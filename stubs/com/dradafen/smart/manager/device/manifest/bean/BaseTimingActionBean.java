// Stand-in for the maker's SDK: one action a timer can run (label, command key, value), checkable in a list.
package com.dradafen.smart.manager.device.manifest.bean;

public class BaseTimingActionBean {
    private String actionName;
    private String actionCmd;
    private String actionCmdValue;
    private boolean checked;

    public BaseTimingActionBean(String actionName, String actionCmd, String actionCmdValue) {
        this.actionName = actionName;
        this.actionCmd = actionCmd;
        this.actionCmdValue = actionCmdValue;
    }

    public String getActionName() { return actionName; }
    public String getActionCmd() { return actionCmd; }
    public String getActionCmdValue() { return actionCmdValue; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
