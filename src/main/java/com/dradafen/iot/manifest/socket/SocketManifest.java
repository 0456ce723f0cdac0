/*
 * Configures the socket by hand: device and group pages, the Socket state, the on/off flag and
 * timing type. It registers one resource with power on/off labels and its own icons under the
 * product code. It then adds three recommended on/off steps.
 */
package com.dradafen.iot.manifest.socket;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.data.device.Socket;
import com.dradafen.iot.manifest.CommonStatusDeviceManifest;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * Wi-Fi socket "0101000202": the socket page and state, on/off, toggle and on/off conditions for
 * automation.
 */
public class SocketManifest extends CommonStatusDeviceManifest {

    @Override
    public void initDeviceRes() {
        deviceConfig.deviceActivityClass = "com.dradafen.iot.view.device.socket.SocketActivity";
        deviceConfig.groupActivityClass = "com.dradafen.iot.view.device.socket.SocketActivity";
        deviceConfig.deviceStateClass = Socket.class.getName();
        deviceConfig.isHaveOnOff = true;
        deviceConfig.deviceTimingActionType = 1;
        DeviceResource resource = CommandFactory.createDeviceResource(R.string.device_open_power, R.string.device_close_power,
                R.mipmap.ic_device_00010401000202, R.mipmap.ic_device_00010401000202, R.mipmap.ic_device_00010401000202);
        // The automation icon is the gateway one, not a socket icon, and no closed control icon is
        // set.
        resource.setDeviceAutoIcon(R.mipmap.ic_auto_device_gateway);
        resource.setDeviceControlIcon(R.mipmap.control_icon_01000201);
        // GBSocketManifest takes this entry over by this exact code, so the key has to stay in
        // step with it.
        deviceConfig.mDeviceResourceMap.put("0101000202", resource);
    }

    @Override
    public void initDeviceRecommendCmdExecuteMap() {
        // Super runs first so the base's recommendations are in place. Then close goes under 3,
        // open under 4 and close again under 5.
        super.initDeviceRecommendCmdExecuteMap();
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 3);
        CommandFactory.putCmdExecuteModel(R.string.cmd_open, "onoff", "1", recommendCmdExecuteModels, 4);
        CommandFactory.putCmdExecuteModel(R.string.cmd_close, "onoff", "0", recommendCmdExecuteModels, 5);
    }
}
