/*
 * Takes the measuring gateway's description and re-keys its resource to the switched-socket code.
 */
package com.dradafen.iot.manifest.gateway;

/**
 * Gateway with a switched socket "0401000202": the measuring gateway's description (socket page,
 * on/off automation) without the power measuring.
 */
public class GatewayManifest extends GatewayMeasureManifest {

    @Override
    public void initDeviceRes() {
        super.initDeviceRes();
        // The parent entry exists only after super.initDeviceRes has run.
        moveResources("0401000401", "0401000202");
    }
}
