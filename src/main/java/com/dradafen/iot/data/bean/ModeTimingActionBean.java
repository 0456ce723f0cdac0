/*
 * Adds nothing to BaseTimingActionBean; it passes the action name, command and command value to
 * its constructor, giving mode actions their own type.
 */
package com.dradafen.iot.data.bean;

import com.dradafen.smart.manager.device.manifest.bean.BaseTimingActionBean;

/**
 * A timer action that sets a light mode (e.g. "set_mode" to "3").
 */
public class ModeTimingActionBean extends BaseTimingActionBean {
    public ModeTimingActionBean(String actionName, String actionCmd, String actionCmdValue) {
        super(actionName, actionCmd, actionCmdValue);
    }
}
