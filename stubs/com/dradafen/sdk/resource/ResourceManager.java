// Stand-in for the maker's SDK: product manifests, product ids, regions and the cloud connection of the in-memory cloud.
package com.dradafen.sdk.resource;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.ProductItemBean;
import com.dradafen.smart.bean.result.ResourceInfo;
import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ResourceManager {
    private final Map<String, BaseDeviceManifest> manifests = new HashMap<>();
    private String serverUrl = "";
    private String mqttHost = "";

    /** Called by SYSdk.init. */
    public void setServer(String serverUrl, String mqttHost) {
        this.serverUrl = serverUrl;
        this.mqttHost = mqttHost;
    }

    public void registerResourceStatusListener(OnResourceStatusListener listener) {
        Cloud.register(OnResourceStatusListener.class, listener);
    }

    /** Keeps the app's manifests, keyed by product id. */
    public void initDeviceManifest(Map<String, BaseDeviceManifest> map) {
        manifests.clear();
        if (map != null) manifests.putAll(map);
    }

    /** The product ids the app registered a manifest for. */
    public Set<String> getDeviceManifestIds() {
        return new TreeSet<>(manifests.keySet());
    }

    public BaseDeviceManifest getDeviceManifest(String productId) {
        return manifests.get(productId);
    }

    public WirelessType getWirelessType(String productId) {
        return WirelessType.of(productId);
    }

    /** The two type digits of a product id (brand 4, link 2, type 2, sub type 4, version 2). */
    public String getProductTypeStringNo0x(String productId) {
        return productId != null && productId.length() >= 8 ? productId.substring(6, 8) : "";
    }

    public String getSubTypeStringNo0x(String productId) {
        return productId != null && productId.length() >= 12 ? productId.substring(8, 12) : "";
    }

    public List<ProductItemBean> getCachedProductList() {
        return Cloud.data().products;
    }

    public void getCountryResourceList(ResultCallBack<List<ResourceInfo>> callback) {
        Cloud.ok(callback, Cloud.data().countries);
    }

    public List<ResourceInfo> getCacheCountryResourceList() {
        return Cloud.data().countries;
    }

    public String getCurrentCountryCode() {
        return Cloud.data().countryCode;
    }

    public String getSelectCountryCode() {
        return Cloud.data().countryCode;
    }

    /** Selects a region by code and answers its name; an unknown code selects nothing and answers "". */
    public String setCurrentCountry(String code) {
        for (ResourceInfo info : Cloud.data().countries) {
            if (info.getSrId() != null && info.getSrId().equals(code)) {
                Cloud.data().countryCode = code;
                return info.getServiceRegionName();
            }
        }
        return "";
    }

    public String getCurrentServerUrl() {
        return serverUrl;
    }

    public String getCurrentMqttUrl() {
        return "tcp://" + mqttHost + ":1883";
    }

    public boolean getMqttIsConnect() {
        return Cloud.data().mqttConnected;
    }

    /** 0: the phone reaches the devices through the cloud directly. */
    public int getCurrentMqttType() {
        return 0;
    }

    public void resetMQTT() {
        if (Cloud.data().mqttConnected) return;
        Cloud.data().mqttConnected = true;
        Cloud.fire(OnResourceStatusListener.class, l -> l.onMQTTConnected(0));
    }

    /** True while an edge device of the current home is reachable locally. */
    public boolean getEdgeConnect() {
        for (DeviceModel device : Cloud.devices(Cloud.data().currentHomeId)) {
            if (device.isEdgeDevice() && device.getLocalStatus() == 1) return true;
        }
        return false;
    }
}
