/*
 * Picks a product's automation-summary icon from its manifest resource, with the common device
 * icon as fallback.
 */
package com.dradafen.iot.manager.icon;

import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * The small picture a product shows in automation summaries, as its manifest gives it: variant 1
 * for a group of the product, 2 for a device.
 */
public class IconResolver {

    public static int getIconRes(String productId, int variant) {
        DeviceResource resource = ManifestHelper.getDeviceResource(productId);
        // Any variant other than 1 takes the device icon. A missing resource and an icon of 0 both
        // fall through to ic_common_device.
        int icon = resource == null ? 0 : variant == 1 ? resource.getGroupAutoIcon() : resource.getDeviceAutoIcon();
        return icon != 0 ? icon : R.mipmap.ic_common_device;
    }
}
