/*
 * Configures the single wall switch: which screens open it, which state class holds its status,
 * and one resource entry with its on/off names and icons. Subclasses call this first and then
 * re-key the entry, so the code used at the map put below is what they move from.
 */
package com.dradafen.iot.manifest.switchs;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.Socket;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Single Wi-Fi wall switch "0103000102": one switched load, shown on the socket page (on/off),
 * with on/off, toggle and on/off conditions for automation.
 */
public class SwitchManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = "com.dradafen.iot.view.device.socket.SocketActivity";
        deviceConfig.groupActivityClass = "com.dradafen.iot.view.device.socket.SocketActivity";
        deviceConfig.deviceStateClass = Socket.class.getName();
        // Marks the device as one the app switches on and off directly.
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceTimingActionType = 1;
        // The on and off labels come first, then the same switch icon three times.
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_switch, R.mipmap.ic_device_switch, R.mipmap.ic_device_switch);
        resource.setDeviceAutoIcon(R.mipmap.ic_device_switch);
        // Subclasses rely on this exact key when they re-key the entry to their own product code.
        deviceConfig.mDeviceResourceMap.put("0103000102", resource);
    }
}
