/*
 * Shows a gateway's control page. On each refresh it appends to the info text the name of every
 * cached device whose main device id equals this gateway's id, one per line under the edge-list
 * heading. When no device matches, only the heading and its colon remain.
 */
package com.dradafen.iot.view.device.gateway;

import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;

/** A gateway's page: its state and the devices connected through it. */
public class SmartGatewaySettingActivity extends DeviceControlActivity {
    @Override
    protected void onRefresh() {
        super.onRefresh();
        StringBuilder text = new StringBuilder(getString(R.string.res_edge_list)).append(':');
        for (DeviceModel device : SYSdk.getCacheInstance().getDeviceList()) {
            if (device.getMainDeviceId() == deviceId) text.append('\n').append(device.getDeviceName());
        }
        tvInfo.setText(text);
    }
}
