/*
 * Describes the edge device through initPlainRes, with EdgeManagerActivity as its page.
 */
package com.dradafen.iot.manifest;

import com.dradafen.iot.view.device.settings.EdgeManagerActivity;
import com.ledvance.smart.R;

/**
 * Edge device "0111000101". Its page lists the devices attached to it; it has no on/off and
 * offers nothing to automation.
 */
public class EdgeManifest extends AbstractDeviceManifest {

    @Override
    public void initDeviceRes() {
        // Defines no conditions or commands, so both automation flags end up false.
        initPlainRes(EdgeManagerActivity.class.getName(), R.mipmap.ic_device_edge, "0111000101");
    }
}
