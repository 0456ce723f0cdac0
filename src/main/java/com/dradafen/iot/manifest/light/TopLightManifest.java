/*
 * Runs the BLE top light's setup, swaps its state class for the generic DeviceState and moves its
 * entry to the Wi-Fi code. Automation then gets a single brightness action.
 */
package com.dradafen.iot.manifest.light;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.manifest.light.ble.BleTopLightManifest;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

/**
 * Wi-Fi top light "0104000101": the BLE top light's page, commands and scenes 3-6, with the cloud
 * brightness and colour temperature ("set_brightness" with "set_cct") as an automation action.
 */
public class TopLightManifest extends BleTopLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // Set after super, so this value is the one that stays in deviceConfig.
        deviceConfig.deviceStateClass = DeviceState.class.getName();
        moveResources("0204000101", "0104000101");
    }

    @Override
    public void initWisdomActions() {
        WisdomActionBean tempAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_temp), BrightnessSelectActivity.class.getName());
        CommandFactory.setWisdomActionKey("set_brightness", tempAction);
        mWisdomActionBeans.add(tempAction);
    }
}
