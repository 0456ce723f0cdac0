/*
 * Holds the per-product extra resources; each manifest owns one, and moveResources re-keys its
 * entries.
 */
package com.dradafen.iot.manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's extra per-product resources, keyed like DeviceConfig.mDeviceResourceMap by the
 * 10-character product code.
 */
public class ExtendDeviceConfig {
    public Map<String, ExtendDeviceResource> mExtendDeviceResourceMap = new HashMap<>();
}
