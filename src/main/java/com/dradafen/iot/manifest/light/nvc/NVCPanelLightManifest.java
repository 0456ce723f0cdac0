/*
 * Takes over the Wi-Fi CW light's entry under this product's code, then replaces it with a new
 * resource that uses the top light icons.
 */
package com.dradafen.iot.manifest.light.nvc;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.manifest.light.wifi.CWLightManifest;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Panel light "0104001B01", a Wi-Fi CW light: described like the Wi-Fi CW light, with the top
 * light's icons.
 */
public class NVCPanelLightManifest extends CWLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        moveResources("0104000401", "0104001B01");
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_light, R.string.device_close_light,
                R.mipmap.ic_toplight, R.mipmap.ic_toplight, R.mipmap.ic_toplight);
        resource.setDeviceAutoIcon(R.mipmap.ic_auto_device_toplight);
        // This put replaces the moved entry. Unlike the flush-mount and other top-light-iconed CW
        // lights, no control icons are set on it here.
        deviceConfig.mDeviceResourceMap.put("0104001B01", resource);
    }
}
