/*
 * Describes the battery wireless switches, whose buttons only trigger automation. The init hooks
 * call the two overridable methods, so subclasses change the button count and product code without
 * touching the setup. The resource entry is keyed by productCode(), and one click condition is
 * built per button.
 */
package com.dradafen.iot.manifest.switchs;

import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.ledvance.smart.R;

import java.util.List;

/**
 * Battery wireless switch "0202000101" with one button. A press of a button ("click1".."clickN")
 * is an automation condition; it switches nothing itself.
 */
public class WirelessSwitchManifest extends AbstractDeviceManifest {

    /** Number of buttons; read by the init hooks, so a constant per class. */
    protected int buttonNum() {
        return 1;
    }

    protected String productCode() {
        // Also the key of the resource entry in initDeviceRes, so each subclass gets an entry
        // under its own code.
        return "0202000101";
    }

    @Override
    public void initDeviceRes() {
        initPlainRes(SettingActivity.class.getName(), R.mipmap.ic_device_switch, productCode());
        // Set after initPlainRes so the low-power flag is added on top of the plain setup.
        deviceConfig.isLowPowerDevice = true;
    }

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        // One condition per button, e.g. 3 buttons give three conditions.
        return ManifestHelper.getClickConditions(buttonNum());
    }
}
