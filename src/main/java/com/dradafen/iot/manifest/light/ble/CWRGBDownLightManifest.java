/*
 * Extends the CW downlight by setting the colour flag and moving the entry to its own code. It
 * also appends a colour action after the inherited actions.
 */
package com.dradafen.iot.manifest.light.ble;

import helpers.manifest.command.factory.CommandFactory;

import com.dradafen.iot.App;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

/**
 * BLE CWRGB downlight "0204001101": the CW downlight with colour, so it also gets the colour
 * scenes 7-10 and the colour automation action.
 */
public class CWRGBDownLightManifest extends CWDownLightManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        deviceConfig.isHaveColor = true;
        moveResources("0204001201", "0204001101");
    }

    @Override
    public void initWisdomActions() {
        // Super runs first, so the colour action lands after the parent's actions in
        // mWisdomActionBeans.
        super.initWisdomActions();
        WisdomActionBean colorAction = new WisdomActionBean(App.getInstance().getString(R.string.scene_more_op_color),
                "com.dradafen.iot.view.auto.opertions.ColorSelectActivity");
        // The page is named by a string rather than by a class reference, and the action is keyed
        // to "set_hsl".
        CommandFactory.setWisdomActionKey("set_hsl", colorAction);
        mWisdomActionBeans.add(colorAction);
    }
}
