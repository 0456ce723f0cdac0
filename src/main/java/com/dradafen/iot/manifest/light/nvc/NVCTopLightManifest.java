/*
 * Runs the chandelier setup, drops the chandelier's entry and registers a fresh top-light resource
 * under its own code.
 */
package com.dradafen.iot.manifest.light.nvc;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Top light "0104001501", described like the chandelier (dimmer scenes 3-6), with the top light's
 * icons.
 */
public class NVCTopLightManifest extends NVCChandelierLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // The entry is removed rather than moved because a new resource takes its place. Without
        // this line the chandelier code would stay in this product's map beside its own.
        deviceConfig.mDeviceResourceMap.remove("0104001801");
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_toplight, R.mipmap.ic_toplight, R.mipmap.ic_toplight);
        resource.setDeviceAutoIcon(R.mipmap.ic_auto_device_toplight);
        resource.setDeviceControlIcon(R.mipmap.bg_bedroom_ceiling_light);
        resource.setDeviceControlCloseIcon(R.mipmap.bg_bedroom_ceiling_light);
        deviceConfig.mDeviceResourceMap.put("0104001501", resource);
    }
}
