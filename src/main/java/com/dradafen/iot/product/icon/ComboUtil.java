/*
 * Looks up the large product picture in the product's manifest resource entry, and falls back to a
 * generic device picture.
 */
package com.dradafen.iot.product.icon;

import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.ledvance.smart.R;

/**
 * The large picture of a product, as its manifest gives it: variant 1 for a group of the product,
 * 2 for a device.
 */
public class ComboUtil {

    public static int getComboBigImg(String productId, int variant) {
        DeviceResource resource = ManifestHelper.getDeviceResource(productId);
        // An unknown product gives null and so 0; any variant other than 1 takes the device icon.
        int icon = resource == null ? 0 : variant == 1 ? resource.getGroupIcon() : resource.getDeviceIcon();
        // 0 means the manifest set no picture, so the generic one is used.
        return icon != 0 ? icon : R.mipmap.ic_common_device;
    }
}
