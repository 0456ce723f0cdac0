/*
 * Plain data holder with public fields and no checks, filled by manifests.
 */
package com.dradafen.iot.manifest;

/**
 * Extra resources of one product: the group card backgrounds for on and off, and the light and
 * colour values ManifestHelper.getExtendValue hands out (0 when unset).
 */
public class ExtendDeviceResource {
    public int lightValue;
    public int colorValue;
    public int openBackground;
    public int closeBackground;
}
