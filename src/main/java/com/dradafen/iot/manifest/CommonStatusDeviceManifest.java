/*
 * Shares one automation and default-state setup among products with the common status set. All
 * three hooks take their lists and map from ManifestHelper, so a subclass needs to override only
 * initDeviceRes.
 */
package com.dradafen.iot.manifest;

import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;

import java.util.List;

/**
 * Base of the products whose state is the common status set (on/off, child lock, lightness, mode,
 * speed, set temperature). Automation switches them on, off and over, and their switching is a
 * condition.
 */
public abstract class CommonStatusDeviceManifest extends AbstractDeviceManifest {

    @Override
    public List<CmdConditionModel> initDeviceCmdConditionList() {
        return ManifestHelper.getOnOffConditions();
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        // ColorfulLightStripManifestV2 passes the same false flag and then edits the third
        // command.
        return ManifestHelper.getOnOffCommands(false);
    }

    @Override
    public void initDefaultStatusMap() {
        // Only defaultStatusMap is filled; defaultMeshStatusMap stays null.
        defaultStatusMap = ManifestHelper.getDefaultStates();
    }
}
