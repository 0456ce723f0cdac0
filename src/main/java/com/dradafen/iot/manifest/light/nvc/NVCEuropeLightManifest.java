/*
 * Reuses the chandelier setup under its own code. It appends ManifestHelper's on/off execute
 * models after the chandelier's commands, so the inherited entries keep their positions.
 */
package com.dradafen.iot.manifest.light.nvc;

import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;

import java.util.List;

/**
 * Light "0104001701", described like the chandelier (dimmer scenes 3-6), with a second light
 * that automation switches through "onoff2".
 */
public class NVCEuropeLightManifest extends NVCChandelierLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0104001801", "0104001701");
    }

    @Override
    public List<CmdExecuteModel> initDeviceCmdExecuteList() {
        List<CmdExecuteModel> executeModels = super.initDeviceCmdExecuteList();
        executeModels.addAll(ManifestHelper.getOnOffExecuteModels());
        return executeModels;
    }
}
