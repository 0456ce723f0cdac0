/*
 * Static helpers that screens call to read and reshape data held by the SDK's cache instance
 * (devices, groups, homes, rooms) and resource manager (manifests, wireless types, connection
 * flags). Many methods filter the cached device and group lists, for example by automation flags,
 * product key, room or group member status. Others decide whether a device counts as online from
 * its local, edge and MQTT status fields. The rest build UI data: mode item lists from a
 * manifest's scene array, timing and countdown texts, home and room lists, and request maps for
 * custom scenes and DIY modes. State lives outside the class: countdowns go to shared preferences
 * through SpUtil, group ids per device go to GroupIdCache, and the results of some network calls
 * are also posted on the default EventBus.
 */
package com.dradafen.iot.helper;

import com.dradafen.iot.common.AppUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LanguageUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.ExecuteStateManager;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.bean.HomeBean;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.data.bean.RoomBean;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.data.type.RoomType;
import com.dradafen.iot.event.BaseEvent;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.event.NoticeEvent;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.location.LocationHelper;
import com.dradafen.iot.manager.scan.ScanUtil;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.panel.WallPanel8KeyManifest;
import com.dradafen.iot.support.GroupIdCache;
import com.dradafen.iot.manager.brand.BrandManager;
import com.dradafen.iot.support.resource.RoomIconHelper;
import com.dradafen.iot.view.auto.execute.bean.ExecuteDeviceItem;
import com.dradafen.iot.view.device.camera.CameraInfoManager;
import com.dradafen.iot.view.device.colorful_light_strip.bean.DIYSceneBean;
import com.dradafen.iot.view.device.colorful_light_strip.bean.MixDIYBean;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.wisdom.QueryWisdomParameter;
import com.dradafen.smart.bean.ProductItemBean;
import com.dradafen.smart.bean.result.AppVersionInfo;
import com.dradafen.smart.bean.result.MessageInfoResult;
import com.dradafen.smart.bean.result.ResourceInfo;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.common.LogUtil;
import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.auto.CmdExecuteModel;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.device.manifest.bean.BaseTimingActionBean;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.dradafen.smart.manager.device.pid.BrandType;
import com.dradafen.smart.manager.model.ClockModel;
import com.dradafen.smart.manager.model.CountDownModel;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupDevice;
import com.dradafen.smart.manager.model.GroupModel;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.RoomModel;
import com.dradafen.smart.manager.model.VirtualDevice;
import com.videogo.openapi.bean.EZDeviceInfo;

import base.util.text.string.StringHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every member is static and reads shared state from the SDK singletons, so callers need no
 * instance.
 */
public class AppHelper {
    /**
     * Shared formatter with millisecond precision; only isDeviceRemoteOnline uses it, to print a
     * device's creation time in a debug log line.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * Returns true only for a cached device whose manifest is a WallPanel8KeyManifest and whose
     * DeviceState reports type 1 for keys 0, 1, 2 and 3; no other key is examined. A device with
     * another manifest type gives false. If the cache returns null for the id, the
     * NullPointerException from reading its product id is caught and false is returned, as for any
     * failure while reading key types.
     */
    public static boolean isWallPanelAllKeysOn(int deviceId) {
        try {
            DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
            if (getDeviceManifest(deviceForId.getProductId()) instanceof WallPanel8KeyManifest) {
                DeviceState deviceState = DeviceState.getDeviceState(deviceForId);
                int[] keyTypes = deviceState.getKeyTypes(0, 1, 2, 3);
                if (keyTypes[0] != 1 || keyTypes[1] != 1 || keyTypes[2] != 1 || keyTypes[3] != 1) {
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Looks up the wireless type by product id through the resource manager, not from the model's
     * own wireless type field, and compares its index with WIFI's. An unknown device id or a
     * product with no wireless type gives false.
     */
    public static boolean isWifiDevice(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId == null) {
            return false;
        }
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceForId.getProductId());
        if (wirelessType == null) {
            return false;
        }
        return wirelessType.getIndex() == WirelessType.WIFI.getIndex();
    }

    /**
     * Deletes the countdown JSON that saveCountDown stores under the per-device cache key; after
     * this, getCountDownModel reads the empty default and returns null for this device.
     */
    public static void clearCountDown(int deviceId) {
        SpUtil.remove(App.getInstance(), CacheKeys.getCountdownCacheKey(deviceId));
    }

    /**
     * Linear scan of the rooms of the cache's current home. getConditionDevices and
     * getAutoExecuteDevicesInRoom use it so that a room id from any other home, or an unknown id,
     * yields an empty list instead of a filtered one.
     */
    private static boolean isRoomInCurrentHome(int roomId) {
        List<RoomModel> roomList = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId());
        for (int i = 0; i < roomList.size(); i++) {
            if (roomList.get(i).getRoomId() == roomId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the whole cached device list in its own order with no home or room filter. A device
     * qualifies under the same four tests as getAutoExecuteDevices and must also have a non-null
     * entry for recommendKey among the manifest's extended recommended command models. A null
     * device list gives an empty list.
     */
    public static List<DeviceModel> getRecommendCmdDevices(int recommendKey) {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        ArrayList arrayList = new ArrayList();
        if (deviceList != null) {
            for (DeviceModel deviceModel : deviceList) {
                AbstractDeviceManifest deviceManifest = getDeviceManifest(deviceModel.getProductId());
                boolean isRecommended = true;
                // A BLE mesh device with main device id 0 is a main mesh device, the same rule
                // isMainBleMeshDevice checks by index; each automation filter in this class leaves
                // such devices out.
                boolean isMainMeshDevice = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId()) == WirelessType.BLE_MESH && deviceModel.getMainDeviceId() == 0;
                // Besides the auto-execute rules, a recommended command model must exist under key
                // recommendKey.
                if (deviceManifest == null || !deviceManifest.getDeviceConfig().isAutoExecute() || !deviceModel.isAdmin() || isMainMeshDevice || deviceManifest.getExtendRecommendCmdExecuteModels() == null || deviceManifest.getExtendRecommendCmdExecuteModels().get(recommendKey) == null) {
                    isRecommended = false;
                }
                if (isRecommended) {
                    arrayList.add(deviceModel);
                }
            }
        }
        return arrayList;
    }

    /**
     * Both factories build the same model. nextPageName becomes the next page name.
     */
    public static CmdExecuteModel createMoreCmdModel(String nextPageName) {
        CmdExecuteModel cmdExecuteModel = new CmdExecuteModel(R.string.cmd_more_operations, "SET_MORE", "");
        cmdExecuteModel.setExecuteValue("");
        cmdExecuteModel.setNextPageName(nextPageName);
        return cmdExecuteModel;
    }

    public static CmdExecuteModel createMoreCmdModelByName(String nextPageName) {
        CmdExecuteModel cmdExecuteModel = new CmdExecuteModel(R.string.cmd_more_operations, "SET_MORE", "");
        cmdExecuteModel.setExecuteValue("");
        cmdExecuteModel.setNextPageName(nextPageName);
        return cmdExecuteModel;
    }

    /**
     * Keeps devices that have a manifest, whose device config allows auto execution, that the user
     * administers and that are not main BLE mesh devices. The cache's full device list is used
     * with no home or room filter, and a null list gives an empty result. Compared with
     * getRecommendCmdDevices there is no recommended-command requirement.
     */
    public static List<DeviceModel> getAutoExecuteDevices() {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        ArrayList arrayList = new ArrayList();
        if (deviceList != null) {
            Iterator<DeviceModel> it = deviceList.iterator();
            while (it.hasNext()) {
                DeviceModel next = it.next();
                AbstractDeviceManifest deviceManifest = getDeviceManifest(next.getProductId());
                boolean isMainMeshDevice = SYSdk.getResourceManager().getWirelessType(next.getProductId()) == WirelessType.BLE_MESH && next.getMainDeviceId() == 0;
                if (deviceManifest != null && deviceManifest.getDeviceConfig().isAutoExecute() && next.isAdmin() && !isMainMeshDevice) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Same filter shape as getAutoExecuteDevices but tests the config's auto-condition flag, so a
     * device can be a condition source without being an execution target, and the reverse.
     */
    public static List<DeviceModel> getConditionDevicesAll() {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        if (deviceList != null) {
            ArrayList arrayList = new ArrayList();
            for (DeviceModel deviceModel : deviceList) {
                AbstractDeviceManifest deviceManifest = getDeviceManifest(deviceModel.getProductId());
                boolean isMainMeshDevice = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId()) == WirelessType.BLE_MESH && deviceModel.getMainDeviceId() == 0;
                if (deviceManifest != null && deviceManifest.getDeviceConfig().isAutoCondition() && deviceModel.isAdmin() && !isMainMeshDevice) {
                    arrayList.add(deviceModel);
                }
            }
            return arrayList;
        }
        // Unlike the other automation filters, a null cached device list is passed back as null
        // rather than as an empty list, so callers must check the result for null.
        return deviceList;
    }

    /**
     * Filters for condition devices inside one room. The home must be the cache's current home and
     * the room must belong to it; otherwise, or when the cache has no device list, a new empty
     * list is returned. Devices then need a manifest, the auto-condition flag, admin rights and a
     * matching room id, and must not be main BLE mesh devices.
     */
    public static List<DeviceModel> getConditionDevices(int homeId, int roomId) {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        if (homeId != SYSdk.getCacheInstance().getCurrentHomeId() || !isRoomInCurrentHome(roomId) || deviceList == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        for (DeviceModel deviceModel : deviceList) {
            AbstractDeviceManifest deviceManifest = getDeviceManifest(deviceModel.getProductId());
            boolean isMainMeshDevice = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId()) == WirelessType.BLE_MESH && deviceModel.getMainDeviceId() == 0;
            if (deviceManifest != null && deviceManifest.getDeviceConfig().isAutoCondition() && deviceModel.isAdmin() && deviceModel.getRoomId() == roomId && !isMainMeshDevice) {
                arrayList.add(deviceModel);
            }
        }
        return arrayList;
    }

    /**
     * Room-scoped counterpart of getAutoExecuteDevices with the same home and room guards as
     * getConditionDevices. Example: passing a home id other than the current one returns an empty
     * list even when the room id exists.
     */
    public static List<DeviceModel> getAutoExecuteDevicesInRoom(int homeId, int roomId) {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        if (homeId != SYSdk.getCacheInstance().getCurrentHomeId() || !isRoomInCurrentHome(roomId) || deviceList == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        for (DeviceModel deviceModel : deviceList) {
            AbstractDeviceManifest deviceManifest = getDeviceManifest(deviceModel.getProductId());
            boolean isMainMeshDevice = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId()) == WirelessType.BLE_MESH && deviceModel.getMainDeviceId() == 0;
            if (deviceManifest != null && deviceManifest.getDeviceConfig().isAutoExecute() && deviceModel.isAdmin() && deviceModel.getRoomId() == roomId && !isMainMeshDevice) {
                arrayList.add(deviceModel);
            }
        }
        return arrayList;
    }

    /**
     * Reads the wireless type stored on each device model rather than asking the resource manager
     * by product id, and keeps the three gateway kinds: BLE gateway, Zigbee gateway and the
     * combined BLE and Zigbee gateway. isGatewayDevice applies the same three-way test to a single
     * id.
     */
    public static List<DeviceModel> getGatewayDevices() {
        ArrayList arrayList = new ArrayList();
        for (DeviceModel deviceModel : SYSdk.getCacheInstance().getDeviceList()) {
            WirelessType wirelessType = deviceModel.getWirelessType();
            if (wirelessType == WirelessType.BLE_GETAWAY || wirelessType == WirelessType.ZIGBEE_GATEWAY || wirelessType == WirelessType.BLE_AND_ZIGBEE_GATEWAY) {
                arrayList.add(deviceModel);
            }
        }
        return arrayList;
    }

    /**
     * Only product ids of exactly 14 characters are looked up; null or any other length logs a
     * warning and returns null without asking the resource manager. A 14-character id with no
     * manifest also logs a warning and returns null, so callers throughout this class treat null
     * as no manifest.
     */
    public static AbstractDeviceManifest getDeviceManifest(String productId) {
        if (productId != null && productId.length() == 14) {
            BaseDeviceManifest deviceManifest = SYSdk.getResourceManager().getDeviceManifest(productId);
            if (deviceManifest == null) {
                LogUtil2.warn("AppHelper", "getDeviceManifest: baseDeviceManifest==null  productId=" + productId);
            }
            // The cast requires every manifest the resource manager returns here to be an
            // AbstractDeviceManifest; any other subtype would throw ClassCastException.
            return (AbstractDeviceManifest) deviceManifest;
        }
        LogUtil2.warn("AppHelper", "getDeviceManifest: productId == null || productId.length() != 14");
        return null;
    }

    /**
     * Scene ids 7 to 10, built only for devices with colour. Each item's editable flag is set to
     * editable.
     */
    public static List<ItemBean> buildColorModeItems(BaseDeviceManifest baseDeviceManifest, boolean editable) {
        // A null manifest or a null scene array gives an empty list, so callers need no null check
        // on the result.
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        // Without colour support the list stays empty. Scene ids absent from the sparse array give
        // items whose model is null, since SparseArray.get returns null for a missing key.
        if (baseDeviceManifest.getDeviceConfig().isHaveColor) {
            ItemBean itemBean = new ItemBean(R.mipmap.ic_mode_7_normal, R.mipmap.ic_mode_7_checked, App.getInstance().getString(R.string.menu_mode_7));
            itemBean.editable = editable;
            itemBean.model = sceneModelSparseArray.get(7);
            ItemBean itemBean2 = new ItemBean(R.mipmap.ic_mode_8_normal, R.mipmap.ic_mode_8_checked, App.getInstance().getString(R.string.menu_mode_8));
            itemBean2.editable = editable;
            itemBean2.model = sceneModelSparseArray.get(8);
            ItemBean itemBean3 = new ItemBean(R.mipmap.ic_mode_9_normal, R.mipmap.ic_mode_9_checked, App.getInstance().getString(R.string.menu_mode_9));
            itemBean3.editable = editable;
            itemBean3.model = sceneModelSparseArray.get(9);
            ItemBean itemBean4 = new ItemBean(R.mipmap.ic_mode_10_normal, R.mipmap.ic_mode_10_checked, App.getInstance().getString(R.string.menu_mode_10));
            itemBean4.editable = editable;
            itemBean4.model = sceneModelSparseArray.get(10);
            arrayList.add(itemBean);
            arrayList.add(itemBean2);
            arrayList.add(itemBean3);
            arrayList.add(itemBean4);
        }
        return arrayList;
    }

    /**
     * Scene ids 3 to 6 are always built, and 7 to 10 are added for colour devices. Only the colour
     * items take editable as their editable flag.
     */
    public static List<ItemBean> buildModeItemsWithColor(BaseDeviceManifest baseDeviceManifest, boolean editable) {
        // A null manifest or scene array gives an empty list; otherwise the order is scenes 3, 4,
        // 5, 6, then 7 to 10 when the device has colour.
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        // These first four items never have editable assigned, so they keep ItemBean's default
        // value whatever editable is.
        ItemBean itemBean = new ItemBean(R.mipmap.ic_mode_3_normal, R.mipmap.ic_mode_3_checked, App.getInstance().getString(R.string.menu_mode_3));
        itemBean.model = sceneModelSparseArray.get(3);
        ItemBean itemBean2 = new ItemBean(R.mipmap.ic_mode_4_normal, R.mipmap.ic_mode_4_checked, App.getInstance().getString(R.string.menu_mode_4));
        itemBean2.model = sceneModelSparseArray.get(4);
        ItemBean itemBean3 = new ItemBean(R.mipmap.ic_mode_5_normal, R.mipmap.ic_mode_5_checked, App.getInstance().getString(R.string.menu_mode_5));
        itemBean3.model = sceneModelSparseArray.get(5);
        ItemBean itemBean4 = new ItemBean(R.mipmap.ic_mode_6_normal, R.mipmap.ic_mode_6_checked, App.getInstance().getString(R.string.menu_mode_6));
        itemBean4.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        // This block builds the same four colour items as buildColorModeItems, in the same order.
        if (baseDeviceManifest.getDeviceConfig().isHaveColor) {
            ItemBean itemBean5 = new ItemBean(R.mipmap.ic_mode_7_normal, R.mipmap.ic_mode_7_checked, App.getInstance().getString(R.string.menu_mode_7));
            itemBean5.editable = editable;
            itemBean5.model = sceneModelSparseArray.get(7);
            ItemBean itemBean6 = new ItemBean(R.mipmap.ic_mode_8_normal, R.mipmap.ic_mode_8_checked, App.getInstance().getString(R.string.menu_mode_8));
            itemBean6.editable = editable;
            itemBean6.model = sceneModelSparseArray.get(8);
            ItemBean itemBean7 = new ItemBean(R.mipmap.ic_mode_9_normal, R.mipmap.ic_mode_9_checked, App.getInstance().getString(R.string.menu_mode_9));
            itemBean7.editable = editable;
            itemBean7.model = sceneModelSparseArray.get(9);
            ItemBean itemBean8 = new ItemBean(R.mipmap.ic_mode_10_normal, R.mipmap.ic_mode_10_checked, App.getInstance().getString(R.string.menu_mode_10));
            itemBean8.editable = editable;
            itemBean8.model = sceneModelSparseArray.get(10);
            arrayList.add(itemBean5);
            arrayList.add(itemBean6);
            arrayList.add(itemBean7);
            arrayList.add(itemBean8);
        }
        return arrayList;
    }

    /**
     * Scene ids 3 to 6 with the matching menu_mode labels and icons, in that order, without any
     * colour check; a null manifest or scene array gives an empty list. None of the items has
     * editable assigned.
     */
    public static List<ItemBean> buildModeItems(BaseDeviceManifest baseDeviceManifest) {
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        ItemBean itemBean = new ItemBean(R.mipmap.ic_mode_3_normal, R.mipmap.ic_mode_3_checked, App.getInstance().getString(R.string.menu_mode_3));
        itemBean.model = sceneModelSparseArray.get(3);
        ItemBean itemBean2 = new ItemBean(R.mipmap.ic_mode_4_normal, R.mipmap.ic_mode_4_checked, App.getInstance().getString(R.string.menu_mode_4));
        itemBean2.model = sceneModelSparseArray.get(4);
        ItemBean itemBean3 = new ItemBean(R.mipmap.ic_mode_5_normal, R.mipmap.ic_mode_5_checked, App.getInstance().getString(R.string.menu_mode_5));
        itemBean3.model = sceneModelSparseArray.get(5);
        ItemBean itemBean4 = new ItemBean(R.mipmap.ic_mode_6_normal, R.mipmap.ic_mode_6_checked, App.getInstance().getString(R.string.menu_mode_6));
        itemBean4.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        return arrayList;
    }

    /**
     * Identical to buildModeItems except that the item for scene 5 takes its label from string
     * x0229 instead of menu_mode_5.
     */
    public static List<ItemBean> buildSimpleModeItems(BaseDeviceManifest baseDeviceManifest) {
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        ItemBean itemBean = new ItemBean(R.mipmap.ic_mode_3_normal, R.mipmap.ic_mode_3_checked, App.getInstance().getString(R.string.menu_mode_3));
        itemBean.model = sceneModelSparseArray.get(3);
        ItemBean itemBean2 = new ItemBean(R.mipmap.ic_mode_4_normal, R.mipmap.ic_mode_4_checked, App.getInstance().getString(R.string.menu_mode_4));
        itemBean2.model = sceneModelSparseArray.get(4);
        ItemBean itemBean3 = new ItemBean(R.mipmap.ic_mode_5_normal, R.mipmap.ic_mode_5_checked, App.getInstance().getString(R.string.x0229));
        itemBean3.model = sceneModelSparseArray.get(5);
        ItemBean itemBean4 = new ItemBean(R.mipmap.ic_mode_6_normal, R.mipmap.ic_mode_6_checked, App.getInstance().getString(R.string.menu_mode_6));
        itemBean4.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        return arrayList;
    }

    /**
     * Scenes 3 to 6 with the standard mode icons, but the labels for scenes 3, 4 and 5 come from
     * strings x0537, x0517 and x0229; only scene 6 keeps menu_mode_6. A null manifest or scene
     * array gives an empty list.
     */
    public static List<ItemBean> buildWorkModeItems(BaseDeviceManifest baseDeviceManifest) {
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        ItemBean itemBean = new ItemBean(R.mipmap.ic_mode_3_normal, R.mipmap.ic_mode_3_checked, App.getInstance().getString(R.string.x0537));
        itemBean.model = sceneModelSparseArray.get(3);
        ItemBean itemBean2 = new ItemBean(R.mipmap.ic_mode_4_normal, R.mipmap.ic_mode_4_checked, App.getInstance().getString(R.string.x0517));
        itemBean2.model = sceneModelSparseArray.get(4);
        ItemBean itemBean3 = new ItemBean(R.mipmap.ic_mode_5_normal, R.mipmap.ic_mode_5_checked, App.getInstance().getString(R.string.x0229));
        itemBean3.model = sceneModelSparseArray.get(5);
        ItemBean itemBean4 = new ItemBean(R.mipmap.ic_mode_6_normal, R.mipmap.ic_mode_6_checked, App.getInstance().getString(R.string.menu_mode_6));
        itemBean4.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        return arrayList;
    }

    /**
     * Scenes 3 to 6 with drawable illumination icons instead of mipmap mode icons. Labels do not
     * follow scene numbers: scene 3 uses x0229, scene 4 x0486, scene 5 menu_mode_3 and scene 6
     * x0487.
     */
    public static List<ItemBean> buildIllumModeItems(BaseDeviceManifest baseDeviceManifest) {
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        ItemBean itemBean = new ItemBean(R.drawable.ic_illumination_pattern_relaxation, R.drawable.ic_illumination_pattern_relaxation_select, App.getInstance().getString(R.string.x0229));
        itemBean.model = sceneModelSparseArray.get(3);
        ItemBean itemBean2 = new ItemBean(R.drawable.ic_illumination_pattern_screening, R.drawable.ic_illumination_pattern_screening_select, App.getInstance().getString(R.string.x0486));
        itemBean2.model = sceneModelSparseArray.get(4);
        ItemBean itemBean3 = new ItemBean(R.drawable.ic_illumination_pattern_read, R.drawable.ic_illumination_pattern_read_select, App.getInstance().getString(R.string.menu_mode_3));
        itemBean3.model = sceneModelSparseArray.get(5);
        ItemBean itemBean4 = new ItemBean(R.drawable.ic_illumination_pattern_work, R.drawable.ic_illumination_pattern_work_select, App.getInstance().getString(R.string.x0487));
        itemBean4.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        return arrayList;
    }

    /**
     * A null manifest or scene array gives an empty list; otherwise six or seven items as
     * described below, added in slot order.
     */
    public static List<ItemBean> buildLightStripModeItems(BaseDeviceManifest baseDeviceManifest, boolean editable) {
        if (baseDeviceManifest == null) {
            return new ArrayList();
        }
        SparseArray<SceneBean> sceneModelSparseArray = baseDeviceManifest.getSceneModelSparseArray();
        if (sceneModelSparseArray == null) {
            return new ArrayList();
        }
        // Slots 1 to 6 are always built, and slot 7 only when editable is true. Slot 1 keeps ItemBean's
        // default editable value and slot 4 is never editable. The labels don't follow slot
        // numbers, e.g. slot 2 uses menu_mode_9.
        ItemBean itemBean = new ItemBean(R.mipmap.ic_lightstrip_mode_1_normal, R.mipmap.ic_lightstrip_mode_1_checked, App.getInstance().getString(R.string.lightstrip_mode_page_mode_1));
        itemBean.model = sceneModelSparseArray.get(1);
        ItemBean itemBean2 = new ItemBean(R.mipmap.ic_lightstrip_mode_2_normal, R.mipmap.ic_lightstrip_mode_2_checked, App.getInstance().getString(R.string.menu_mode_9));
        itemBean2.model = sceneModelSparseArray.get(2);
        itemBean2.editable = editable;
        ItemBean itemBean3 = new ItemBean(R.mipmap.ic_lightstrip_mode_3_normal, R.mipmap.ic_lightstrip_mode_3_checked, App.getInstance().getString(R.string.menu_mode_8));
        itemBean3.model = sceneModelSparseArray.get(3);
        itemBean3.editable = editable;
        ItemBean itemBean4 = new ItemBean(R.mipmap.ic_lightstrip_mode_4_normal, R.mipmap.ic_lightstrip_mode_4_checked, App.getInstance().getString(R.string.lightstrip_mode_page_mode_4));
        itemBean4.model = sceneModelSparseArray.get(4);
        itemBean4.editable = false;
        ItemBean itemBean5 = new ItemBean(R.mipmap.ic_lightstrip_mode_5_normal, R.mipmap.ic_lightstrip_mode_5_checked, App.getInstance().getString(R.string.menu_mode_7));
        itemBean5.editable = editable;
        itemBean5.model = sceneModelSparseArray.get(5);
        ItemBean itemBean6 = new ItemBean(R.mipmap.ic_lightstrip_mode_6_normal, R.mipmap.ic_lightstrip_mode_6_checked, App.getInstance().getString(R.string.lightstrip_mode_page_mode_6));
        itemBean6.editable = editable;
        itemBean6.model = sceneModelSparseArray.get(6);
        ArrayList arrayList = new ArrayList();
        arrayList.add(itemBean);
        arrayList.add(itemBean2);
        arrayList.add(itemBean3);
        arrayList.add(itemBean4);
        arrayList.add(itemBean5);
        arrayList.add(itemBean6);
        if (editable) {
            ItemBean itemBean7 = new ItemBean(R.mipmap.ic_lightstrip_mode_7_normal, R.mipmap.ic_lightstrip_mode_7_checked, App.getInstance().getString(R.string.menu_mode_10));
            itemBean7.editable = true;
            itemBean7.model = sceneModelSparseArray.get(7);
            arrayList.add(itemBean7);
        }
        return arrayList;
    }

    /**
     * Joins the product type string and subtype string that the resource manager derives from
     * productId. Two devices whose keys are equal ignoring case count as the same product in
     * getGroupableDevices, getSameProductDevices and findDeviceByProduct.
     */
    private static String getProductKey(String productId) {
        return StringHelper.concat(SYSdk.getResourceManager().getProductTypeStringNo0x(productId), SYSdk.getResourceManager().getSubTypeStringNo0x(productId));
    }

    /**
     * True when productId contains any of three fixed eight-character codes. Such devices are kept
     * out of the low-power rule in isDeviceOnline and isDeviceRemoteOnline that takes the main
     * device's status. A null productId would throw here, so both of those callers check for null
     * first.
     */
    public static boolean isSpecialProductId(String productId) {
        return productId.contains("02080001") || productId.contains("02080002") || productId.contains("02080003");
    }

    /**
     * Returns true on every path, whatever the brand name comparisons give.
     */
    public static boolean isBrandSupported() {
        if (!BrandType.SYKJ.getName().equalsIgnoreCase("LDWS")) {
            BrandType.DD.getName().equalsIgnoreCase("LDWS");
        }
        return true;
    }

    /**
     * Starts from the target device's product key and device kind; an empty or non-14-character
     * product id returns an empty list. Each cached device with the same key is a candidate unless
     * its manifest says groups are unsupported. Modes 0 and 3 keep a candidate only when neither
     * side is kind 1; every other mode keeps it only when both are kind 1. Example: a kind 2
     * target with a same-key kind 1 candidate drops it in mode 0 and in mode 1. The target itself
     * is included when it passes these tests.
     */
    public static List<DeviceModel> getGroupableDevices(DeviceModel deviceModel, int mode) {
        String productId = deviceModel.getProductId();
        if (TextUtils.isEmpty(productId) || productId.length() != 14) {
            return new ArrayList();
        }
        String productKey = getProductKey(productId);
        int deviceKind = getDeviceKind(deviceModel);
        ArrayList arrayList = new ArrayList();
        for (DeviceModel candidate : SYSdk.getCacheInstance().getDeviceList()) {
            AbstractDeviceManifest deviceManifest = getDeviceManifest(candidate.getProductId());
            // A candidate with no manifest is still considered; only a manifest that reports no
            // group support excludes it.
            if (deviceManifest == null || deviceManifest.isSupportGroup()) {
                String candidateKey = getProductKey(candidate.getProductId());
                int candidateKind = getDeviceKind(candidate);
                if (productKey.equalsIgnoreCase(candidateKey)) {
                    if (mode == 0 || mode == 3) {
                        if (deviceKind != 1 && candidateKind != 1) {
                            arrayList.add(candidate);
                        }
                    } else if (deviceKind == 1 && candidateKind == 1) {
                        arrayList.add(candidate);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Null device or unknown wireless type gives false; otherwise BLE mesh by index and main
     * device id 0.
     */
    public static boolean isMainBleMeshDevice(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId());
        if (wirelessType == null) {
            return false;
        }
        return wirelessType.getIndex() == WirelessType.BLE_MESH.getIndex() && deviceModel.getMainDeviceId() == 0;
    }

    /**
     * Counts cached devices whose main device id equals mainDeviceId. Passing 0 counts every
     * cached device whose main device id is 0.
     */
    public static int countSubDevices(int mainDeviceId) {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        int count = 0;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getMainDeviceId() == mainDeviceId) {
                count++;
            }
        }
        return count;
    }

    /**
     * Like getGroupableDevices without the manifest group check, and only the candidate's kind is
     * tested: modes 0 and 3 keep same-key devices of any kind but 1, other modes keep only kind 1.
     * A null device or an empty or non-14-character product id gives an empty list.
     */
    public static List<DeviceModel> getSameProductDevices(DeviceModel deviceModel, int mode) {
        if (deviceModel == null) {
            return new ArrayList();
        }
        String productId = deviceModel.getProductId();
        if (TextUtils.isEmpty(productId) || productId.length() != 14) {
            return new ArrayList();
        }
        String productKey = getProductKey(productId);
        ArrayList arrayList = new ArrayList();
        for (DeviceModel candidate : SYSdk.getCacheInstance().getDeviceList()) {
            String candidateKey = getProductKey(candidate.getProductId());
            int deviceKind = getDeviceKind(candidate);
            if (productKey.equalsIgnoreCase(candidateKey)) {
                if (mode == 0 || mode == 3) {
                    if (deviceKind != 1) {
                        arrayList.add(candidate);
                    }
                } else if (deviceKind == 1) {
                    arrayList.add(candidate);
                }
            }
        }
        return arrayList;
    }

    /**
     * Maps the wireless type's enum ordinal, not its index, to a kind number: ordinal 0 gives 3,
     * ordinal 3 gives 4, ordinal 1 gives 1 for a device with main device id 0 and 2 otherwise, and
     * any other ordinal gives 0. Kind 1 is the one the grouping filters single out. Reordering the
     * WirelessType constants would change these kinds.
     */
    private static int getDeviceKind(DeviceModel deviceModel) {
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId());
        int ordinal = wirelessType.ordinal();
        if (ordinal == 0) {
            return 3;
        }
        if (ordinal != 1) {
            return ordinal != 3 ? 0 : 4;
        }
        return deviceModel.getMainDeviceId() == 0 ? 1 : 2;
    }

    /**
     * Collects the cached devices of a group in member list order, skipping members the cache does
     * not know and members whose group device status is 3 or 4. The result says nothing about
     * connectivity; isGroupAllOnline checks that separately. A null group or an empty member list
     * gives an empty list.
     */
    public static List<DeviceModel> getGroupOnlineDevices(GroupModel groupModel) {
        ArrayList arrayList = new ArrayList();
        if (groupModel != null && groupModel.getGroupDeviceList() != null && groupModel.getGroupDeviceList().size() != 0) {
            for (int i = 0; i < groupModel.getGroupDeviceList().size(); i++) {
                GroupDevice groupDevice = groupModel.getGroupDeviceList().get(i);
                DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(groupDevice.getDid());
                if (deviceForId != null && groupDevice.getGroupDeviceStatus() != 4 && groupDevice.getGroupDeviceStatus() != 3) {
                    arrayList.add(deviceForId);
                }
            }
        }
        return arrayList;
    }

    /**
     * Applies the same member filter as getGroupOnlineDevices and returns the size that list would
     * have, without building it.
     */
    public static int countOnlineGroupDevices(GroupModel groupModel) {
        if (groupModel == null || groupModel.getGroupDeviceList() == null || groupModel.getGroupDeviceList().size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < groupModel.getGroupDeviceList().size(); i++) {
            GroupDevice groupDevice = groupModel.getGroupDeviceList().get(i);
            if (SYSdk.getCacheInstance().getDeviceForId(groupDevice.getDid()) != null && groupDevice.getGroupDeviceStatus() != 4 && groupDevice.getGroupDeviceStatus() != 3) {
                count++;
            }
        }
        return count;
    }

    /**
     * Applies isDeviceOnline to each member that getGroupOnlineDevices keeps. Example: three
     * members, one with status 4 and the other two online, gives 2 == 2 and true. A group whose
     * members are all filtered out compares 0 with 0 and returns true; a group id missing from the
     * cache returns false.
     */
    public static boolean isGroupAllOnline(int groupId) {
        GroupModel groupForId = SYSdk.getCacheInstance().getGroupForId(groupId);
        if (groupForId == null) {
            return false;
        }
        List<DeviceModel> groupOnlineDevices = getGroupOnlineDevices(groupForId);
        int onlineCount = 0;
        for (DeviceModel deviceModel : groupOnlineDevices) {
            if (isDeviceOnline(deviceModel)) {
                onlineCount++;
            }
        }
        return onlineCount == groupOnlineDevices.size();
    }

    /**
     * Compares characters 4 to 11 of both ids, ignoring case. Empty or null ids give false; an id
     * shorter than 12 characters makes substring throw, which the catch turns into false.
     */
    public static boolean isSameProductSeries(String productId, String otherProductId) {
        try {
            if (TextUtils.isEmpty(productId)) {
                return false;
            }
            if (TextUtils.isEmpty(otherProductId)) {
                return false;
            }
            return productId.substring(4, 12).equalsIgnoreCase(otherProductId.substring(4, 12));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Searches a three-level product tree: each cached top-level entry, its sub list, and their
     * sub lists, where the products sit. The first pass returns the first product whose pid equals
     * productId ignoring case. Only if none matches does the second pass run, returning the first
     * product in the same series, characters 4 to 11, provided the first four characters of
     * productId name a known brand. A null or empty cached list gives null.
     */
    public static ProductItemBean findProductByPid(String productId) {
        List<ProductItemBean> cachedProductList = SYSdk.getResourceManager().getCachedProductList();
        if (cachedProductList == null) {
            return null;
        }
        if (!cachedProductList.isEmpty()) {
            for (ProductItemBean productItemBean : cachedProductList) {
                Iterator<ProductItemBean> it = productItemBean.getSubList().iterator();
                while (it.hasNext()) {
                    for (ProductItemBean product : it.next().getSubList()) {
                        if (product.getPid().equalsIgnoreCase(productId)) {
                            return product;
                        }
                    }
                }
            }
            for (ProductItemBean productItemBean : cachedProductList) {
                Iterator<ProductItemBean> it = productItemBean.getSubList().iterator();
                while (it.hasNext()) {
                    for (ProductItemBean next : it.next().getSubList()) {
                        String pid = next.getPid();
                        boolean matches = false;
                        if (pid != null && pid.length() > 12 && productId != null && productId.length() > 12) {
                            try {
                                boolean sameSeries = pid.substring(4, 12).equalsIgnoreCase(productId.substring(4, 12));
                                // The brand check depends only on productId, so it gives the same
                                // answer for every product in the loop; an unknown brand prefix
                                // means the second pass returns nothing.
                                boolean hasBrand = !TextUtils.isEmpty(BrandManager.getInstance().getBrandName(productId.substring(0, 4)));
                                if (sameSeries && hasBrand) {
                                    matches = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (matches) {
                            return next;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks the same three-level product tree as findProductByPid and returns the first product
     * whose comma-separated list from getAligenieProductIdList contains aliProductId as text.
     * Entries are compared exactly after the split, so a list written as "12, 34" holds " 34",
     * which does not match 34.
     */
    public static ProductItemBean findProductByAliId(int aliProductId) {
        List<ProductItemBean> cachedProductList = SYSdk.getResourceManager().getCachedProductList();
        if (cachedProductList == null) {
            return null;
        }
        if (!cachedProductList.isEmpty()) {
            for (ProductItemBean productItemBean : cachedProductList) {
                Iterator<ProductItemBean> it = productItemBean.getSubList().iterator();
                while (it.hasNext()) {
                    for (ProductItemBean product : it.next().getSubList()) {
                        String aligenieProductIdList = product.getAligenieProductIdList();
                        if (!TextUtils.isEmpty(aligenieProductIdList)) {
                            String[] split = aligenieProductIdList.split(",");
                            LogUtil.d("AppHelper", StringHelper.builder("getProductModel() called with: aliPid = ").append(Arrays.toString(split)).append("  aliPid=").append(aliProductId).toString());
                            if (Arrays.asList(split).contains(String.valueOf(aliProductId))) {
                                return product;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Decides in a fixed order, and the first rule that applies gives the result: null or unknown
     * device is offline; a product id containing 070D0001 is online; the three 0107000x products
     * follow the rules below; a low-power sub device takes its main device's result; a main BLE
     * mesh device needs local status 1. Otherwise local status 1 wins, then the remote-mode edge
     * rules, then MQTT connected with MQTT type 0 and device status 1.
     */
    public static boolean isDeviceOnline(DeviceModel deviceModel) {
        System.currentTimeMillis();
        if (deviceModel == null) {
            return false;
        }
        // Status fields below come from this cached model fetched by id, not from the object
        // passed in, while the product id at the next step is read from the passed-in object.
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceModel.getDeviceId());
        if (deviceForId == null) {
            LogUtil2.debug("AppHelper", "isDeviceOnLine() called with: deviceModel = [" + null + "]");
            return false;
        }
        String productId = deviceModel.getProductId();
        if (productId != null && productId.contains("070D0001")) {
            return true;
        }
        // For these three product codes the answer is the edge connection flag in remote mode;
        // otherwise it comes from CameraInfoManager's record for the device MAC, which must have
        // status 1 while MQTT is connected.
        if (productId != null && (productId.contains("01070001") || productId.contains("01070002") || productId.contains("01070003"))) {
            if (isRemoteMode()) {
                return SYSdk.getResourceManager().getEdgeConnect();
            }
            EZDeviceInfo info = CameraInfoManager.getInstance().getDeviceInfo(deviceModel.getDeviceMac());
            if (info == null) {
                // With no record yet, the device counts as online until CameraInfoManager reports
                // that loading has finished, and as offline after that.
                return !CameraInfoManager.getInstance().isLoaded();
            }
            return info.getStatus() == 1 && SYSdk.getResourceManager().getMqttIsConnect();
        }
        BaseDeviceManifest deviceManifest = getDeviceManifest(deviceForId.getProductId());
        if (deviceManifest != null) {
            try {
                // A sub device, main device id not 0, that is low power and not one of the
                // isSpecialProductId products takes its status from its main device by calling
                // this method again for it. A missing main device, or an exception while checking,
                // falls through to the rules below.
                if (deviceForId.getMainDeviceId() != 0) {
                    DeviceModel mainDevice = SYSdk.getCacheInstance().getDeviceForId(deviceForId.getMainDeviceId());
                    if (mainDevice != null && deviceManifest.getDeviceConfig().isLowPowerDevice && productId != null && !isSpecialProductId(productId)) {
                        return isDeviceOnline(mainDevice);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A main BLE mesh device depends only on local status 1, ignoring edge and MQTT state.
        if (isMainBleMeshDevice(deviceForId)) {
            return deviceForId.getLocalStatus() == 1;
        } else if (deviceForId.getLocalStatus() == 1) {
            return true;
        } else {
            // Remote mode means MQTT connected with type 1. With the edge connected, device status
            // 1 gives true; with the edge disconnected, edge status 1 gives true. Since the next
            // check needs MQTT type 0, nothing else in remote mode can return true. Example: local
            // status 0, remote mode, edge connected, device status 0 gives false.
            if (isRemoteMode()) {
                if (!SYSdk.getResourceManager().getEdgeConnect() || deviceForId.getDeviceStatus() != 1) {
                    if (!SYSdk.getResourceManager().getEdgeConnect() && deviceForId.getEdgeStatus() == 1) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            if (!SYSdk.getResourceManager().getMqttIsConnect() || SYSdk.getResourceManager().getCurrentMqttType() != 0 || deviceForId.getDeviceStatus() != 1) {
                return false;
            }
            return true;
        }
    }

    /**
     * True only while MQTT is connected and the current MQTT type is 1; isDeviceOnline uses it to
     * switch to the edge-based rules.
     */
    public static boolean isRemoteMode() {
        return SYSdk.getResourceManager().getMqttIsConnect() && SYSdk.getResourceManager().getCurrentMqttType() == 1;
    }

    /**
     * Follows isDeviceOnline's first steps with two differences: the 0107000x products ignore
     * remote mode and MQTT and need only status 1 in the CameraInfoManager record, and the final
     * rule needs only MQTT connected and device status 1, whatever the MQTT type, edge state or
     * local status. A low-power sub device still delegates to isDeviceOnline for its main device,
     * not to this method.
     */
    public static boolean isDeviceRemoteOnline(DeviceModel deviceModel) {
        System.currentTimeMillis();
        if (deviceModel == null) {
            return false;
        }
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceModel.getDeviceId());
        if (deviceForId == null) {
            LogUtil2.debug("AppHelper", "isDeviceRemoteOnLine() called with: deviceModel = [" + null + "]");
            return false;
        }
        String productId = deviceModel.getProductId();
        if (productId != null && productId.contains("070D0001")) {
            return true;
        }
        if (productId != null && (productId.contains("01070001") || productId.contains("01070002") || productId.contains("01070003"))) {
            EZDeviceInfo info = CameraInfoManager.getInstance().getDeviceInfo(deviceModel.getDeviceMac());
            if (info == null) {
                return !CameraInfoManager.getInstance().isLoaded();
            }
            return info.getStatus() == 1;
        }
        // The MQTT flag is read once here, before the manifest check and the log line, and that
        // value is the one the final rule uses.
        boolean mqttIsConnect = SYSdk.getResourceManager().getMqttIsConnect();
        try {
            BaseDeviceManifest deviceManifest = getDeviceManifest(deviceForId.getProductId());
            if (deviceManifest != null && deviceForId.getMainDeviceId() != 0) {
                DeviceModel mainDevice = SYSdk.getCacheInstance().getDeviceForId(deviceForId.getMainDeviceId());
                if (mainDevice != null && deviceManifest.getDeviceConfig().isLowPowerDevice && productId != null && !isSpecialProductId(productId)) {
                    return isDeviceOnline(mainDevice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil2.debug("AppHelper", StringHelper.builder("isDeviceRemoteOnLine() called with:did=[").append(deviceForId.getDeviceId()).append("]  LocalStatus = [").append(deviceForId.getLocalStatus()).append("]   DeviceStatus=[").append(deviceForId.getDeviceStatus()).append("]  createTime=[").append(dateFormat.format(new Date(deviceForId.getCreateTime()))).append("]  deviceName=").append(deviceForId.getDeviceName()).toString());
        if (isMainBleMeshDevice(deviceForId)) {
            return deviceForId.getLocalStatus() == 1;
        }
        return mqttIsConnect && deviceForId.getDeviceStatus() == 1;
    }

    /**
     * Reads isLowPowerDevice from the device's manifest config; an unknown id or a product with no
     * manifest gives false.
     */
    public static boolean isLowPowerDevice(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId != null) {
            AbstractDeviceManifest deviceManifest = getDeviceManifest(deviceForId.getProductId());
            if (deviceManifest != null) {
                return deviceManifest.getDeviceConfig().isLowPowerDevice;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns an empty string for an id the cache does not know.
     */
    public static String getDeviceProductId(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        return deviceForId == null ? "" : deviceForId.getProductId();
    }

    /**
     * Unknown ids give an empty string; known ids go through getDisplayName, which also maps an
     * empty name or the text "null" to an empty string.
     */
    public static String getDeviceName(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        return deviceForId == null ? "" : getDisplayName(deviceForId);
    }

    /**
     * Device ids in the cache's list order, boxed into a new list.
     */
    public static List<Integer> getDeviceIds() {
        ArrayList arrayList = new ArrayList();
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            arrayList.add(Integer.valueOf(deviceList.get(i).getDeviceId()));
        }
        return arrayList;
    }

    /**
     * True for a cached device whose stored wireless type is one of the three gateway kinds that
     * getGatewayDevices keeps; unknown ids give false.
     */
    public static boolean isGatewayDevice(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId != null) {
            WirelessType wirelessType = deviceForId.getWirelessType();
            if (wirelessType == WirelessType.BLE_GETAWAY || wirelessType == WirelessType.ZIGBEE_GATEWAY || wirelessType == WirelessType.BLE_AND_ZIGBEE_GATEWAY) {
                return true;
            }
        }
        return false;
    }

    /**
     * How the device is linked: its WirelessType index (for a gateway 2 BLE, 3 Zigbee, 4 both), or
     * -1 for an unknown device.
     */
    public static int getMeshType(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        WirelessType wirelessType = deviceForId == null ? null : deviceForId.getWirelessType();
        return wirelessType == null ? -1 : wirelessType.getIndex();
    }

    /**
     * The name of a link type from getMeshType, or "" for an unknown one.
     */
    public static String getMeshTypeName(int meshType) {
        // Example: a link type of 3 gives "Zigbee", 1 and 2 both give "BLE Mesh", and -1 or any
        // value of 5 or more gives an empty string.
        String[] names = {"Wi-Fi", "BLE Mesh", "BLE Mesh", "Zigbee", "BLE Mesh + Zigbee"};
        return meshType >= 0 && meshType < names.length ? names[meshType] : "";
    }

    /**
     * True for any BLE mesh device, main or sub, judged by the product's wireless type index from
     * the resource manager; unknown ids or types give false.
     */
    public static boolean isBleMeshDevice(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId == null) {
            return false;
        }
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceForId.getProductId());
        if (wirelessType == null) {
            return false;
        }
        return wirelessType.getIndex() == WirelessType.BLE_MESH.getIndex();
    }

    /**
     * BLE mesh device with a non-zero main device id; the counterpart of isMainBleMeshDevice, and
     * false for null or an unknown type.
     */
    public static boolean isBleMeshSubDevice(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId());
        if (wirelessType == null) {
            return false;
        }
        return wirelessType.getIndex() == WirelessType.BLE_MESH.getIndex() && deviceModel.getMainDeviceId() != 0;
    }

    /**
     * Id-based form of isMainBleMeshDevice with the same rule: BLE mesh wireless type and main
     * device id 0.
     */
    public static boolean isMainBleMeshDeviceById(int deviceId) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId == null) {
            return false;
        }
        WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceForId.getProductId());
        if (wirelessType == null) {
            return false;
        }
        return wirelessType.getIndex() == WirelessType.BLE_MESH.getIndex() && deviceForId.getMainDeviceId() == 0;
    }

    /**
     * True as soon as one cached device is a main BLE mesh device; BLE mesh sub devices alone do
     * not count.
     */
    public static boolean hasBleMeshDevice() {
        List<DeviceModel> deviceList = SYSdk.getCacheInstance().getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            if (isMainBleMeshDevice(deviceList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Group product id, or an empty string for an unknown group id.
     */
    public static String getGroupPid(int groupId) {
        GroupModel groupForId = SYSdk.getCacheInstance().getGroupForId(groupId);
        return groupForId == null ? "" : groupForId.getGroupPid();
    }

    /**
     * Group name, or an empty string for an unknown group id.
     */
    public static String getGroupName(int groupId) {
        GroupModel groupForId = SYSdk.getCacheInstance().getGroupForId(groupId);
        return groupForId == null ? "" : groupForId.getGroupName();
    }

    /**
     * A group counts as local when its local id is non-zero; null gives false.
     */
    public static boolean isLocalGroup(GroupModel groupModel) {
        if (groupModel == null) {
            return false;
        }
        return groupModel.getGroupLocalId() != 0;
    }

    /**
     * type equal to 1 means a group id. Any other value means a device id.
     */
    public static String getDeviceOrGroupName(int id, int type) {
        return type == 1 ? getGroupName(id) : getDeviceName(id);
    }

    /**
     * Ids of group members that are in the device cache and whose group status is not 4. Members
     * with status 3 stay in, unlike getGroupOnlineDevices, which drops them too.
     */
    public static List<Integer> getGroupDeviceIds(GroupModel groupModel) {
        ArrayList arrayList = new ArrayList();
        if (groupModel == null || groupModel.getGroupDeviceList() == null || groupModel.getGroupDeviceList().size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < groupModel.getGroupDeviceList().size(); i++) {
            GroupDevice groupDevice = groupModel.getGroupDeviceList().get(i);
            DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(groupDevice.getDid());
            if (deviceForId != null && groupDevice.getGroupDeviceStatus() != 4) {
                arrayList.add(Integer.valueOf(deviceForId.getDeviceId()));
            }
        }
        return arrayList;
    }

    /**
     * Served from GroupIdCache whenever an entry exists, even an empty list, so a device in no
     * group is computed once. Otherwise each cached group is checked through getGroupDeviceIds and
     * the new list is stored before being returned. Nothing in this method refreshes an existing
     * entry, so membership changes appear only after that device's entry is removed from
     * GroupIdCache.
     */
    public static List<Integer> getGroupIdsForDevice(int deviceId) {
        List<Integer> cached = GroupIdCache.getInstance().get(Integer.valueOf(deviceId));
        if (cached != null) {
            return cached;
        }
        List<GroupModel> groupList = SYSdk.getCacheInstance().getGroupList();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < groupList.size(); i++) {
            // deviceId is boxed to Integer here, so contains compares by value with the ids
            // getGroupDeviceIds returns.
            if (getGroupDeviceIds(groupList.get(i)).contains(deviceId)) {
                arrayList.add(Integer.valueOf(groupList.get(i).getGroupId()));
            }
        }
        GroupIdCache.getInstance().put(Integer.valueOf(deviceId), arrayList);
        return arrayList;
    }

    /**
     * Maps each cached member's device id to its raw group status, including statuses 3 and 4 that
     * the other group helpers filter out. Members missing from the cache are skipped, and a
     * repeated device id keeps the status of its last entry.
     */
    public static Map<Integer, Integer> getGroupDeviceStatusMap(GroupModel groupModel) {
        if (groupModel == null || groupModel.getGroupDeviceList() == null || groupModel.getGroupDeviceList().size() == 0) {
            return new HashMap();
        }
        HashMap hashMap = new HashMap();
        for (int i = 0; i < groupModel.getGroupDeviceList().size(); i++) {
            GroupDevice groupDevice = groupModel.getGroupDeviceList().get(i);
            DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(groupDevice.getDid());
            if (deviceForId != null) {
                hashMap.put(Integer.valueOf(deviceForId.getDeviceId()), Integer.valueOf(groupDevice.getGroupDeviceStatus()));
            }
        }
        return hashMap;
    }

    /**
     * Virtual devices whose main device id equals mainDeviceId, in cache order; a null or empty
     * virtual list gives an empty list.
     */
    public static List<VirtualDevice> getVirtualDevices(int mainDeviceId) {
        List<VirtualDevice> virtualList = SYSdk.getCacheInstance().getVirtualList();
        ArrayList arrayList = new ArrayList();
        if (virtualList != null && virtualList.size() > 0) {
            for (VirtualDevice virtualDevice : virtualList) {
                if (virtualDevice.getMainDeviceId() == mainDeviceId) {
                    arrayList.add(virtualDevice);
                }
            }
        }
        return arrayList;
    }

    /**
     * Boxes each value into a new list; null gives an empty list.
     */
    public static List<Integer> toIntList(int[] values) {
        ArrayList arrayList = new ArrayList();
        if (values == null) {
            return arrayList;
        }
        for (int i = 0; i < values.length; i++) {
            arrayList.add(Integer.valueOf(values[i]));
        }
        return arrayList;
    }

    /**
     * Unboxes into a new array; null or empty gives a zero-length array. A null element would
     * throw on intValue.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null || list.size() == 0) {
            return new int[0];
        }
        int[] iArr = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            iArr[i] = list.get(i).intValue();
        }
        return iArr;
    }

    /**
     * Same result as toIntArray; an empty list reaches the loop and yields a zero-length array as
     * well.
     */
    public static int[] toIntArrayNullSafe(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] iArr = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            iArr[i] = list.get(i).intValue();
        }
        return iArr;
    }

    /**
     * Copies id, display name, product id and room id into an execute item; the type is left unset
     * here, while the group overload sets it to 1.
     */
    public static ExecuteDeviceItem toExecuteItem(DeviceModel deviceModel, int roomId) {
        ExecuteDeviceItem executeDeviceItem = new ExecuteDeviceItem();
        executeDeviceItem.setId(deviceModel.getDeviceId());
        executeDeviceItem.setName(getDisplayName(deviceModel));
        getRoomName(deviceModel.getRoomId());
        executeDeviceItem.setProductId(deviceModel.getProductId());
        executeDeviceItem.setRoomId(deviceModel.getRoomId());
        // With no room filter, roomId 0, or the default room, the device's main sort number is
        // used; in any other room its sort number for non-default rooms. A sort number of 0 is
        // replaced with 1000000. Example: in a non-default room, unDefaultRoomSortNum 0 gives
        // 1000000 and 5 gives 5.
        if (roomId == 0 || isDefaultRoom(roomId)) {
            executeDeviceItem.sortNum = deviceModel.getSortNum() != 0 ? deviceModel.getSortNum() : 1000000;
        } else {
            executeDeviceItem.sortNum = deviceModel.getUnDefaultRoomSortNum() != 0 ? deviceModel.getUnDefaultRoomSortNum() : 1000000;
        }
        executeDeviceItem.createTime = deviceModel.getCreateTime();
        return executeDeviceItem;
    }

    /**
     * Group counterpart of the device overload: type 1 marks the item as a group, matching
     * getDeviceOrGroupName's type rule, and the sort number follows the same default-room and
     * 1000000 rules.
     */
    public static ExecuteDeviceItem toExecuteItem(GroupModel groupModel, int roomId) {
        ExecuteDeviceItem executeDeviceItem = new ExecuteDeviceItem();
        executeDeviceItem.setId(groupModel.getGroupId());
        executeDeviceItem.setType(1);
        executeDeviceItem.setName(groupModel.getGroupName());
        getRoomName(groupModel.getRoomId());
        executeDeviceItem.setProductId(groupModel.getGroupPid());
        executeDeviceItem.setRoomId(groupModel.getRoomId());
        if (roomId == 0 || isDefaultRoom(roomId)) {
            executeDeviceItem.sortNum = groupModel.getSortNum() != 0 ? groupModel.getSortNum() : 1000000;
        } else {
            executeDeviceItem.sortNum = groupModel.getUnDefaultRoomSortNum() != 0 ? groupModel.getUnDefaultRoomSortNum() : 1000000;
        }
        executeDeviceItem.createTime = groupModel.getCreateTime();
        return executeDeviceItem;
    }

    public static int getColor(int colorRes) {
        return App.getInstance().getResources().getColor(colorRes);
    }

    /**
     * Owner means user type 0; null gives false. isHomeAdmin accepts types 0 and 1.
     */
    public static boolean isHomeOwner(HomeModel homeModel) {
        if (homeModel == null) {
            return false;
        }
        return homeModel.getUserType() == 0;
    }

    /**
     * Compares with the default room id of the current home, not of whatever home the room belongs
     * to.
     */
    public static boolean isDefaultRoom(int roomId) {
        return SYSdk.getCacheInstance().getDefaultRoomId(SYSdk.getCacheInstance().getCurrentHomeId()) == roomId;
    }

    /**
     * Checks the current home only; user type 0 or 1 passes, and an unknown current home fails.
     */
    public static boolean isHomeAdmin() {
        HomeModel homeForId = SYSdk.getCacheInstance().getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId());
        return homeForId != null && (homeForId.getUserType() == 1 || homeForId.getUserType() == 0);
    }

    public static HomeModel getCurrentHome() {
        return SYSdk.getCacheInstance().getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId());
    }

    /**
     * User type 9 on the current home; no current home gives false.
     */
    public static boolean isSpecialHome() {
        HomeModel currentHome = getCurrentHome();
        if (currentHome == null) {
            return false;
        }
        return currentHome.getUserType() == 9;
    }

    /**
     * Linear scan of the cached homes; any exception, such as iterating a null list, gives false.
     */
    public static boolean isHomeExists(int homeId) {
        try {
            for (HomeModel homeModel : SYSdk.getCacheInstance().getHomeList()) {
                if (homeModel.getHomeId() == homeId) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first cached device whose product key matches productId's key, ignoring case,
     * with the choice depending on mode. An empty productId or a mode other than 0, 1 and 3 gives
     * null.
     */
    public static DeviceModel findDeviceByProduct(String productId, int mode) {
        if (TextUtils.isEmpty(productId)) {
            return null;
        }
        String productKey = getProductKey(productId);
        if (mode == 0 || mode == 3) {
            for (DeviceModel deviceModel : SYSdk.getCacheInstance().getDeviceList()) {
                String deviceKey = getProductKey(deviceModel.getProductId());
                WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId());
                // Modes 0 and 3 skip main BLE mesh devices and return the first other match,
                // whether or not it is a BLE mesh device.
                if (!productKey.equalsIgnoreCase(deviceKey)) {
                    continue;
                } else if (wirelessType.getIndex() != WirelessType.BLE_MESH.getIndex() || !isMainBleMeshDevice(deviceModel)) {
                    return deviceModel;
                }
            }
        } else if (mode == 1) {
            // Mode 1 returns the first matching device that is a main BLE mesh device.
            for (DeviceModel deviceModel : SYSdk.getCacheInstance().getDeviceList()) {
                String deviceKey = getProductKey(deviceModel.getProductId());
                WirelessType wirelessType = SYSdk.getResourceManager().getWirelessType(deviceModel.getProductId());
                if (productKey.equalsIgnoreCase(deviceKey) && wirelessType.getIndex() == WirelessType.BLE_MESH.getIndex() && isMainBleMeshDevice(deviceModel)) {
                    return deviceModel;
                }
            }
        }
        return null;
    }

    /**
     * Clamps values outside 1 to 6 to 1, then picks from six background resources. Example: 3
     * gives the third, and 0 or 7 give the first.
     */
    public static int getWallpaperRes(int wallpaper) {
        int index = (wallpaper < 1 || wallpaper > 6 ? 1 : wallpaper) - 1;
        return (new int[]{R.mipmap.ba_background_one, R.mipmap.ba_background_two, R.mipmap.ba_background_three, R.mipmap.ba_background_four, R.mipmap.ba_background_five, R.mipmap.ba_background_six})[index];
    }

    /**
     * An unknown current home or an empty wallpaper field gives background one. A non-numeric
     * field fails parsing, leaves index at 1 and so also gives background one; numbers outside 1
     * to 6 are clamped by getWallpaperRes.
     */
    public static int getCurrentWallpaper() {
        HomeModel homeForId = SYSdk.getCacheInstance().getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId());
        int index = 1;
        if (homeForId == null) {
            return getWallpaperRes(1);
        }
        String homeWallpaper = homeForId.getHomeWallpaper();
        int wallpaperRes;
        if (TextUtils.isEmpty(homeWallpaper)) {
            wallpaperRes = getWallpaperRes(1);
        } else {
            try {
                index = Integer.parseInt(homeWallpaper);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            wallpaperRes = getWallpaperRes(index);
        }
        return wallpaperRes;
    }

    /**
     * Builds a sectioned list: a row with type 0 and no model for homes the user created, the
     * super-admin homes, then a type 0 row for shared homes and the remaining homes. Both loops
     * read the same snapshot from getHomeList, so each home appears in exactly one section.
     */
    public static List<HomeBean> getHomeBeans() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new HomeBean(App.getInstance().getString(R.string.home_manager_my_create), 0, 1, null));
        List<HomeModel> homeList = getHomeList();
        for (HomeModel homeModel : homeList) {
            if (homeModel.isSuperAdmin()) {
                HomeBean homeBean = new HomeBean(homeModel.getHomeName(), 1, homeModel.getHomeCurrent(), homeModel);
                fillHomeHint(homeModel, homeBean);
                arrayList.add(homeBean);
            }
        }
        arrayList.add(new HomeBean(App.getInstance().getString(R.string.home_manager_shared_to_me), 0, 1, null));
        for (HomeModel homeModel : homeList) {
            if (!homeModel.isSuperAdmin()) {
                HomeBean homeBean = new HomeBean(homeModel.getHomeName(), 1, homeModel.getHomeCurrent(), homeModel);
                fillHomeHint(homeModel, homeBean);
                arrayList.add(homeBean);
            }
        }
        return arrayList;
    }

    /**
     * Flat list of home rows with hints and no section rows. If building a row throws, the rows
     * made before it are returned.
     */
    public static List<HomeBean> getHomeBeanList() {
        ArrayList arrayList = new ArrayList();
        List<HomeModel> homeList = getHomeList();
        try {
            for (HomeModel homeModel : homeList) {
                HomeBean homeBean = new HomeBean(homeModel.getHomeName(), 1, homeModel.getHomeCurrent(), homeModel);
                fillHomeHint(homeModel, homeBean);
                arrayList.add(homeBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The hint has the form rooms/devices. A room count of 1 or more is reduced by one; 0 or below
     * is kept. The room number fills the format string from getDeviceCountText, chosen by the
     * reduced count, and the device number is followed by a blank and the suffix from
     * getRoomSuffix for the device count. Example: 3 rooms and 1 device give 2 in the plural
     * format, then "/1", a blank and the singular suffix.
     */
    private static void fillHomeHint(HomeModel homeModel, HomeBean homeBean) {
        int roomCount;
        if (homeModel.getRoomCount() >= 1) {
            roomCount = homeModel.getRoomCount() - 1;
        } else {
            roomCount = homeModel.getRoomCount();
        }
        String roomText = formatLocale(Locale.ENGLISH, getDeviceCountText(roomCount), Integer.valueOf(roomCount));
        String deviceText = homeModel.getDeviceCount() + App.getInstance().getString(R.string.blank_space) + getRoomSuffix(homeModel.getDeviceCount());
        homeBean.setHint(roomText + "/" + deviceText);
    }

    /**
     * Copies the cached home list into a new ArrayList, so callers can reorder or remove entries
     * without changing the cache's list; the home objects themselves are shared.
     */
    public static List<HomeModel> getHomeList() {
        return new ArrayList(SYSdk.getCacheInstance().getHomeList());
    }

    public static String getRegionName(ResourceInfo resourceInfo) {
        return resourceInfo.getServiceRegionName();
    }

    /**
     * Plural text for every count except exactly 1, so 0 uses the plural.
     */
    public static String getDeviceCountText(int count) {
        String singular = App.getInstance().getString(R.string.detail_family_page_devicecount);
        String plural = App.getInstance().getString(R.string.detail_family_page_devicecount_multi);
        return count != 1 ? plural : singular;
    }

    /**
     * Same singular-for-1 rule as getDeviceCountText.
     */
    public static String getRoomSuffix(int count) {
        String singular = App.getInstance().getString(R.string.room_edit_page_select_suffix);
        String plural = App.getInstance().getString(R.string.room_edit_page_select_suffix_multi);
        return count != 1 ? plural : singular;
    }

    /**
     * Returns the format string unchanged if String.format throws, for example on a mismatched
     * format specifier, so a bad translation shows raw text instead of crashing.
     */
    public static String formatLocale(Locale locale, String format, Object... args) {
        try {
            return String.format(locale, format, args);
        } catch (Exception e) {
            e.printStackTrace();
            return format;
        }
    }

    /**
     * Uses the layout direction of the default locale.
     */
    public static boolean isRtlLocale() {
        return androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * true tints with colorAccent, false clears any colour filter; a null view is ignored.
     */
    public static void setImageTint(boolean tinted, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (tinted) {
            imageView.setColorFilter(App.getInstance().getResources().getColor(R.color.colorAccent));
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * Same as setImageTint with a colour given by the caller.
     */
    public static void setImageTintColor(boolean tinted, ImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        if (tinted) {
            imageView.setColorFilter(color);
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * Looks the view up in the adapter holder by id and passes it to setImageTint; a missing view
     * is ignored.
     */
    public static void setHolderImageTint(boolean tinted, BaseViewHolder baseViewHolder, int viewId) {
        ImageView imageView = baseViewHolder.getView(viewId);
        if (imageView == null) {
            return;
        }
        setImageTint(tinted, imageView);
    }

    /**
     * Errors go only to callBack. On success callBack runs first, then an EventMessage holder with
     * code 22032 carrying the result is posted on the default EventBus, so subscribers receive the
     * result even when callBack is null.
     */
    public static void requestMessageInfos(final ResultCallBack<MessageInfoResult> callBack) {
        SYSdk.getCommonInstance().userGetMessageInfos(new ResultCallBack<MessageInfoResult>() {
            @Override
            public void onError(String code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(MessageInfoResult result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
                EventBus eventBus = EventBus.getDefault();
                EventMessage event = CacheKeys.createHolder(22032);
                event.data = result;
                eventBus.post(event);
            }
        });
    }

    public static String getCurrentCountryCode() {
        return SYSdk.getResourceManager().getCurrentCountryCode();
    }

    /**
     * Returns the service region id of the first cached country resource whose abbreviation equals
     * the argument ignoring case, or an empty string when none matches. A null abbreviation would
     * throw.
     */
    public static String getRegionCodeByAbbr(String abbreviation) {
        List<ResourceInfo> cacheCountryResourceList = SYSdk.getResourceManager().getCacheCountryResourceList();
        for (int i = 0; i < cacheCountryResourceList.size(); i++) {
            ResourceInfo resourceInfo = cacheCountryResourceList.get(i);
            if (abbreviation.equalsIgnoreCase(resourceInfo.getServiceRegionAbbreviations())) {
                return resourceInfo.getSrId();
            }
        }
        return "";
    }

    /**
     * Maps SDK error codes to toast messages: -1, 100 to 115 and 22200 to 22205 each have a fixed
     * string. Codes 10100, 10184 and 10196 are only logged. Any other code shows msg when it is
     * non-empty, with one exact server message replaced by string x0002, and is only logged when
     * msg is empty.
     */
    public static void processNetworkError(String code, String msg) {
        LogUtil2.debug("AppHelper", StringHelper.concat("processNetworkError() called with: code = [", code, "], msg = [", msg, "]"));
        if ("-1".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0034);
        } else if ("100".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.http_response_error1);
        } else if ("101".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.http_response_error3);
        } else if ("102".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.msg_error_timeout);
        } else if ("103".equals(code)) {
            AppUtil.showToast(R.string.msg_error_device_not_support);
        } else if ("104".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0001);
        } else if ("105".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0002);
        } else if ("106".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0035);
        } else if ("107".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0036);
        } else if ("108".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.ble_control_error1);
        } else if ("109".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0037);
        } else if ("110".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.ble_control_error3);
        } else if ("111".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.string_ble_control_error4);
        } else if ("112".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0038);
        } else if ("113".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0039);
        } else if ("114".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0040);
        } else if ("115".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0041);
        } else if ("22200".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0139);
        } else if ("22201".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0140);
        } else if ("22202".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0141);
            // Code 22202 also posts NoticeEvent 80002 after its toast.
            EventBus.getDefault().post(new NoticeEvent(80002));
        } else if ("22203".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0142);
        } else if ("22204".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0156);
        } else if ("22205".equalsIgnoreCase(code)) {
            AppUtil.showToast(R.string.x0157);
        } else if ("10100".equalsIgnoreCase(code)) {
            LogUtil2.debug("AppHelper", StringHelper.concat("processNetworkError() called with: code = [", code, "], msg = [", msg, "]"));
        } else if ("10184".equalsIgnoreCase(code)) {
            LogUtil2.debug("AppHelper", StringHelper.concat("processNetworkError() called with: code = [", code, "], msg = [", msg, "]"));
        } else if ("10196".equalsIgnoreCase(code)) {
            LogUtil2.debug("AppHelper", StringHelper.concat("processNetworkError() called with: code = [", code, "], msg = [", msg, "]"));
        } else {
            if (!TextUtils.isEmpty(msg)) {
                if ("服务器异常".equalsIgnoreCase(msg)) {
                    AppUtil.showToast(R.string.x0002);
                } else {
                    AppUtil.showToast(msg);
                }
            } else {
                LogUtil2.debug("AppHelper", StringHelper.concat("processNetworkError() called with: code = [", code, "], msg = [", msg, "]"));
            }
        }
    }

    /**
     * Wraps text in a font tag with colour #999999; wrapRed does the same with the colour name
     * red.
     */
    public static String wrapGray(String text) {
        return StringHelper.wrap("<font color='#999999'>", text, "</font>");
    }

    public static String wrapRed(String text) {
        return StringHelper.wrap("<font color='red'>", text, "</font>");
    }

    /**
     * An unknown room id or a room of type 1 shows the localised default room name; other rooms
     * show their stored name.
     */
    public static String getRoomName(int roomId) {
        RoomModel roomForId = SYSdk.getCacheInstance().getRoomForId(roomId);
        return roomForId != null ? roomForId.getRoomType() == 1 ? App.getInstance().getString(R.string.room_name_default) : roomForId.getRoomName() : App.getInstance().getString(R.string.room_name_default);
    }

    /**
     * The default room of the current home goes first with the default room title; every other
     * room follows in cache order. Each item carries the room id and an icon resolved from the
     * room's icon field.
     */
    public static List<ItemBean> getRoomItems() {
        List<RoomModel> roomList = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId());
        ArrayList items = new ArrayList();
        ArrayList otherItems = new ArrayList();
        for (RoomModel roomModel : roomList) {
            ItemBean itemBean = new ItemBean(RoomIconHelper.getIconRes(roomModel.getRoomIcon()), getRoomName(roomModel.getRoomId()));
            itemBean.id = roomModel.getRoomId();
            if (itemBean.id != SYSdk.getCacheInstance().getDefaultRoomId(SYSdk.getCacheInstance().getCurrentHomeId())) {
                otherItems.add(itemBean);
            } else {
                itemBean.itemTitle = App.getInstance().getString(R.string.room_name_default);
                items.add(itemBean);
            }
        }
        items.addAll(otherItems);
        return items;
    }

    /**
     * The checked icon comes from RoomIconHelper.checkedIcons at the position indexOfIcon finds
     * for the room icon; an unknown icon, index -1, falls back to ic_room_per.
     */
    public static RoomBean toRoomBean(RoomModel roomModel) {
        RoomBean roomBean = new RoomBean(RoomType.getType(roomModel.getRoomType()), roomModel.getRoomId());
        roomBean.roomIcon = RoomIconHelper.getIconRes(roomModel.getRoomIcon());
        int iconIndex = RoomIconHelper.indexOfIcon(roomModel.getRoomIcon());
        roomBean.roomIconCheck = iconIndex != -1 ? RoomIconHelper.checkedIcons[iconIndex] : R.mipmap.ic_room_per;
        roomBean.roomName = roomModel.getRoomName();
        return roomBean;
    }

    /**
     * With a saved current country code, that country is reapplied and its name shown, or the
     * select-region prompt when the name is empty. Without one, the region comes from the device
     * locale's country, falling back to US when no region matches, and a background thread then
     * starts location updates. Any exception is caught, leaving the text as it was.
     */
    public static void initRegionText(TextView textView) {
        try {
            String currentCountryCode = SYSdk.getResourceManager().getCurrentCountryCode();
            if (!TextUtils.isEmpty(currentCountryCode)) {
                String countryName = SYSdk.getResourceManager().setCurrentCountry(currentCountryCode);
                textView.setText(TextUtils.isEmpty(countryName) ? App.getInstance().getString(R.string.login_page_select_region) : countryName);
                LogUtil2.debug("AppHelper", "TAG:RegionCode initVariables() called selectRegionCode");
            } else {
                LogUtil2.debug("AppHelper", "initVariables() called selectRegionCode isEmpty()");
                String country = Locale.getDefault().getCountry();
                String regionCode = getRegionCodeByAbbr(country);
                if (TextUtils.isEmpty(regionCode)) {
                    country = "US";
                    regionCode = getRegionCodeByAbbr("US");
                }
                LogUtil2.debug("AppHelper", "TAG:RegionCode  initVariables() called country=[" + country + "]regionCode=[" + regionCode + "]");
                String countryName = SYSdk.getResourceManager().setCurrentCountry(regionCode);
                textView.setText(TextUtils.isEmpty(countryName) ? App.getInstance().getString(R.string.login_page_select_region) : countryName);
                // Only the branch without a saved code starts location.
                new Thread() {
                    @Override
                    public void run() {
                        LogUtil2.debug("AppHelper", "TAG:RegionCode  initVariables startLocation() called");
                        LocationHelper.getInstance().startLocation();
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when location succeeded and no country had been selected before. On
     * success without a prior selection, a location text containing "china" ignoring case, or the
     * other marker string, selects region code 86, and any other location uses the device locale's
     * region. With a prior selection, that selection is reapplied and false is returned. On
     * failure the locale's region is applied. Exceptions, including a null event, give false.
     */
    public static boolean handleLocationResult(TextView textView, EventMessage event) {
        boolean newlySelected = false;
        try {
            LogUtil2.debug("AppHelper", "TAG:RegionCode onEventMainThread() called with: event = [" + event + "]");
            String selectCountryCode = SYSdk.getResourceManager().getSelectCountryCode();
            boolean isChinese = LanguageUtil.isChinese(App.getInstance());
            if (event.success) {
                String location = event.message;
                boolean empty = TextUtils.isEmpty(selectCountryCode);
                newlySelected = true;
                String countryName;
                if (empty) {
                    if (location.toLowerCase().contains("\u4e2d\u56fd") || location.toLowerCase().contains("china")) {
                        LogUtil2.debug("AppHelper", "TAG:RegionCode onEventMainThread()\u5b9a\u4f4d\u4e3a\u4e2d\u56fd");
                        countryName = SYSdk.getResourceManager().setCurrentCountry("86");
                    } else {
                        String country = Locale.getDefault().getCountry();
                        String regionCode = getRegionCodeByAbbr(country);
                        countryName = SYSdk.getResourceManager().setCurrentCountry(regionCode);
                        LogUtil2.debug("AppHelper", "TAG:RegionCode  called with: country1 = [" + country + "] regionCode1 =[" + regionCode + "]countryName=" + countryName);
                    }
                } else {
                    LogUtil2.debug("AppHelper", "TAG:RegionCode  \u5df2\u7ecf\u9009\u62e9\u8fc7\u5730\u533a\u6216\u5bb6\u5ead selectRegionCode=[" + selectCountryCode + "]");
                    countryName = SYSdk.getResourceManager().setCurrentCountry(selectCountryCode);
                    newlySelected = false;
                }
                textView.setText(TextUtils.isEmpty(countryName) ? App.getInstance().getString(R.string.login_page_select_region) : countryName);
                LogUtil2.debug("AppHelper", "TAG:RegionCode  onEventMainThread() called with: isChinese = [" + isChinese + "] countryName=" + countryName + " selectRegionCode=" + selectCountryCode);
            } else {
                LogUtil2.debug("AppHelper", "TAG:RegionCode  onEventMainThread called with: \u5b9a\u4f4d\u5931\u8d25");
                // The failure path has no US fallback like initRegionText's, so an unmatched
                // locale passes an empty region code to setCurrentCountry.
                String country = Locale.getDefault().getCountry();
                String regionCode = getRegionCodeByAbbr(country);
                LogUtil2.debug("AppHelper", "TAG:RegionCode initVariables() called startLocation country=[" + country + "]  regionCode=[" + regionCode + "]");
                String countryName = SYSdk.getResourceManager().setCurrentCountry(regionCode);
                textView.setText(TextUtils.isEmpty(countryName) ? App.getInstance().getString(R.string.login_page_select_region) : countryName);
            }
            return newlySelected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Two single-action rows in a fixed order: open with onoff 1, then close with onoff 0.
     * getTimingActionText relies on this order when it checks rows by index. New beans are built
     * on each call.
     */
    public static List<BaseTimingActionBean[]> getDefaultTimingActions() {
        ArrayList<BaseTimingActionBean[]> arrayList = new ArrayList<>();
        arrayList.add(new BaseTimingActionBean[]{new BaseTimingActionBean(App.getInstance().getString(R.string.cmd_open), "onoff", "1")});
        arrayList.add(new BaseTimingActionBean[]{new BaseTimingActionBean(App.getInstance().getString(R.string.cmd_close), "onoff", "0")});
        return arrayList;
    }

    /**
     * Puts the values in a TreeSet and checks that at most one distinct value remains, so an empty
     * map gives true. Example: {a=1, b=1} gives true and {a=1, b=0} gives false.
     */
    public static boolean isAllValuesSame(Map<String, String> map) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            arrayList.add(entry.getValue());
        }
        return new TreeSet(arrayList).size() <= 1;
    }

    /**
     * Marks matching timing actions as checked and joins their names into one text. Actions come
     * from the manifest, or the defaults when it has none; an unknown product makes the manifest
     * call throw and the catch returns an empty string, as it does for any other failure. An empty
     * map also gives an empty string.
     */
    public static String getTimingActionText(String productId, Map<String, String> map) {
        try {
            List<BaseTimingActionBean[]> timingActions = getDeviceManifest(productId).getTimingActions();
            if (timingActions == null || timingActions.isEmpty()) {
                timingActions = getDefaultTimingActions();
            }
            // Only the first matching key family is used: onoff, then onoff_all, then onoff_multi;
            // otherwise every map entry is matched by command and value.
            if (!map.isEmpty()) {
                if (map.containsKey("onoff")) {
                    String onoff = map.get("onoff");
                    if (onoff == null || TextUtils.isEmpty(onoff) || !("1".equalsIgnoreCase(onoff.trim()) || "0".equalsIgnoreCase(onoff.trim()))) {
                        LogUtil2.warn("AppHelper", "-------initClockData-------map.get(ONOFF) onoff指令数据，存在问题-----------value=" + onoff);
                    } else {
                        // Value "1" checks the first timing action and "0" checks the second. The
                        // list must keep the open/close order of getDefaultTimingActions.
                        timingActions.get("1".equalsIgnoreCase(onoff.trim()) ? 0 : 1)[0].setChecked(true);
                    }
                } else if (map.containsKey("onoff_all")) {
                    // onoff_all returns at once: 0 gives the close-all text, any other non-empty
                    // value the open-all text, and null or empty gives an empty string.
                    String onoffAll = map.get("onoff_all");
                    if (onoffAll == null || TextUtils.isEmpty(onoffAll)) {
                        return "";
                    }
                    return onoffAll.equalsIgnoreCase("0") ? App.getInstance().getString(R.string.cmd_close_all) : App.getInstance().getString(R.string.cmd_open_all);
                } else if (map.containsKey("onoff_multi")) {
                    try {
                        Map<String, String> linkedHashMap = new LinkedHashMap<>();
                        String onoffMulti = map.get("onoff_multi");
                        if (onoffMulti == null) {
                            return "";
                        }
                        char[] charArray = onoffMulti.toCharArray();
                        // onoff_multi needs at least 16 characters, otherwise the result is empty.
                        // Characters 0 to 3 enable switches 1 to 4, and characters 8 to 11 hold
                        // their values. Example: "1100000010000000" gives onoff1=1 and onoff2=0.
                        if (charArray.length < 16) {
                            return "";
                        }
                        if (charArray[0] == '1') {
                            linkedHashMap.put("onoff1", String.valueOf(charArray[8]));
                        }
                        if (charArray[1] == '1') {
                            linkedHashMap.put("onoff2", String.valueOf(charArray[9]));
                        }
                        if (charArray[2] == '1') {
                            linkedHashMap.put("onoff3", String.valueOf(charArray[10]));
                        }
                        if (charArray[3] == '1') {
                            linkedHashMap.put("onoff4", String.valueOf(charArray[11]));
                        }
                        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            for (BaseTimingActionBean[] beans : timingActions) {
                                for (int i = 0; i < beans.length; i++) {
                                    if (beans[i].getActionCmd().equalsIgnoreCase(key) && beans[i].getActionCmdValue().equalsIgnoreCase(value)) {
                                        beans[i].setChecked(true);
                                    }
                                }
                            }
                        }
                        // When every switch of a multi-switch device is enabled and all values are
                        // equal, the result is close all or open all, read from character 8.
                        // Example: "1100000011000000" on a two-switch device gives the open-all
                        // text. Otherwise the checked actions are joined below.
                        BaseDeviceManifest manifest = getDeviceManifest(productId);
                        if (manifest != null && manifest.getDeviceConfig().getDeviceSwitchNum() > 1 && linkedHashMap.size() == manifest.getDeviceConfig().getDeviceSwitchNum() && isAllValuesSame(linkedHashMap)) {
                            return String.valueOf(charArray[8]).equalsIgnoreCase("0") ? App.getInstance().getString(R.string.cmd_close_all) : App.getInstance().getString(R.string.cmd_open_all);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        for (BaseTimingActionBean[] beans : timingActions) {
                            for (int i = 0; i < beans.length; i++) {
                                if (beans[i].getActionCmd().equalsIgnoreCase(key) && beans[i].getActionCmdValue().equalsIgnoreCase(value)) {
                                    beans[i].setChecked(true);
                                }
                            }
                        }
                    }
                }
                // A row of one bean contributes its name; a row with several beans contributes
                // each checked bean's name, a blank, and open or close from its value. Each
                // checked entry is followed by the separator "、".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < timingActions.size(); i++) {
                    BaseTimingActionBean[] beans = timingActions.get(i);
                    for (int j = 0; j < beans.length; j++) {
                        if (beans[j].isChecked()) {
                            if (beans.length == 1) {
                                sb.append(beans[0].getActionName());
                            } else {
                                sb.append(beans[j].getActionName());
                                sb.append(App.getInstance().getString(R.string.blank_space));
                                sb.append(beans[j].getActionCmdValue().equalsIgnoreCase("0") ? App.getInstance().getString(R.string.cmd_close) : App.getInstance().getString(R.string.cmd_open));
                            }
                            sb.append("、");
                        }
                    }
                }
                // Since every checked entry ends with the separator, a non-empty text is cut at
                // its last separator. Example: "Open、" becomes "Open" and "A、B、" becomes "A、B".
                return TextUtils.isEmpty(sb.toString()) ? "" : !sb.toString().contains("、") ? sb.toString() : sb.substring(0, sb.lastIndexOf("、"));
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Start only gives the start time and the open label, end only gives the end time and the
     * close label, both give "start - end", and neither gives an empty string.
     */
    public static String getClockTimeText(ClockModel clockModel) {
        boolean hasStart = clockModel.getTimeStart() != null;
        boolean hasEnd = clockModel.getTimeEnd() != null;
        return hasStart && !hasEnd ? clockModel.getTimeStart() + " " + App.getInstance().getString(R.string.common_timer_page_open)
                : !hasStart && hasEnd ? clockModel.getTimeEnd() + " " + App.getInstance().getString(R.string.common_timer_page_close)
                : hasStart && hasEnd ? clockModel.getTimeStart() + " - " + clockModel.getTimeEnd() : "";
    }

    /**
     * Any text Long.parseLong accepts, including a leading sign, gives true; null, empty, decimal
     * or out-of-range text gives false.
     */
    public static boolean isLongNumber(String text) {
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only products whose type string is 05 and subtype 0001 are checked: their RUN_TIME attribute
     * is invalid when it equals 16777215. A null device gives false; any other product, or a
     * missing or empty attribute, gives true.
     */
    public static boolean isRunTimeValid(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return false;
        }
        if ("05".equalsIgnoreCase(SYSdk.getResourceManager().getProductTypeStringNo0x(deviceModel.getProductId()))
                && "0001".equalsIgnoreCase(SYSdk.getResourceManager().getSubTypeStringNo0x(deviceModel.getProductId()))) {
            String runTime = deviceModel.getDeviceAttrs().get(DeviceStateAttrKey.RUN_TIME);
            if (runTime != null && !TextUtils.isEmpty(runTime)) {
                // The attribute must be a decimal integer; other text makes Integer.parseInt
                // throw, which this method does not catch.
                return Integer.parseInt(runTime) != 16777215;
            }
        }
        return true;
    }

    /**
     * Reads the JSON that saveCountDown stored for this device in shared preferences; the empty
     * default means no countdown and gives null.
     */
    public static CountDownModel getCountDownModel(int deviceId) {
        String json = (String) SpUtil.get(App.getInstance(), CacheKeys.getCountdownCacheKey(deviceId), "");
        if (!TextUtils.isEmpty(json)) {
            return GsonHelper.getInstance().fromJson(json, CountDownModel.class);
        }
        return null;
    }

    /**
     * Serialises the model with Gson under the per-device key, replacing any earlier countdown for
     * that device.
     */
    public static void saveCountDown(int deviceId, CountDownModel countDownModel) {
        SpUtil.put(App.getInstance(), CacheKeys.getCountdownCacheKey(deviceId), GsonHelper.getInstance().toJson(countDownModel));
    }

    /**
     * Builds the remaining-time text followed by the lowercased action text from the countdown's
     * target map. Remaining seconds use integer division, so a target 900 ms away gives 0 and an
     * empty string, as does a target already passed.
     */
    public static String getCountDownText(String prodcutId, CountDownModel countDownModel) {
        long currentTimeMills = System.currentTimeMillis();
        long target = countDownModel.getTargetTime();
        long seconds = (target - currentTimeMills) / 1000L;
        int time = (int) seconds;
        if (currentTimeMills >= target || time == 0) {
            return "";
        }
        // minutes are rounded up
        int min = (int) ((seconds + 59) / 60L);
        // Example: 90 s gives min=2, so hour 0, minute 2. 3599 s and 3600 s give min=60, so
        // hour 1, minute 0.
        int hour = min / 60;
        int miniute = min % 60;
        LogUtil2.print("AppHelper", "initTimer() called with: min = [" + min + "]", false);
        String actionText = getTimingActionText(prodcutId, parseTargetMap(countDownModel.getTarget())).toLowerCase();
        // Under 60 seconds the seconds format is used; otherwise minutes alone when hour is 0, the
        // same format string as for seconds filled with the hour count when minutes are 0, or the
        // hour and minute format. Example: 5400 s gives min 90, so hour 1 and minute 30. Each time
        // part ends with a blank before the action text.
        String text = time < 60 ? formatLocale(Locale.ENGLISH, App.getInstance().getString(R.string.x_timing_after_format_only_sec), Integer.valueOf(time), getTimeUnitText(time)) + App.getInstance().getString(R.string.blank_space) : hour == 0 ? formatLocale(Locale.ENGLISH, App.getInstance().getString(R.string.timing_after_format_no_hour), Integer.valueOf(miniute), getCountDownMinuteText(miniute)) + App.getInstance().getString(R.string.blank_space) : miniute == 0 ? formatLocale(Locale.ENGLISH, App.getInstance().getString(R.string.x_timing_after_format_only_sec), Integer.valueOf(hour), getCountDownHourText(hour)) + App.getInstance().getString(R.string.blank_space) : formatLocale(Locale.ENGLISH, App.getInstance().getString(R.string.timing_after_format_hour_miniute), Integer.valueOf(hour), getCountDownHourText(hour), Integer.valueOf(miniute), getCountDownMinuteText(miniute)) + App.getInstance().getString(R.string.blank_space);
        return StringHelper.concat(text, actionText);
    }

    /**
     * Singular unit for exactly 1, plural otherwise, lowercased; getCountDownHourText and
     * getTimeUnitText follow the same rule.
     */
    public static String getCountDownMinuteText(int min) {
        return min == 1 ? App.getInstance().getString(R.string.count_down_minute).toLowerCase() : App.getInstance().getString(R.string.count_down_minute_multi).toLowerCase();
    }

    public static String getCountDownHourText(int hour) {
        return hour == 1 ? App.getInstance().getString(R.string.count_down_hour).toLowerCase() : App.getInstance().getString(R.string.count_down_hour_multi).toLowerCase();
    }

    public static String getTimeUnitText(int sec) {
        return sec == 1 ? App.getInstance().getString(R.string.scene_unit_second).toLowerCase() : App.getInstance().getString(R.string.x0014).toLowerCase();
    }

    public static void resetState() {
        ExecuteStateManager.getInstance(App.getInstance()).setState(1);
    }

    /**
     * Product id plus part of the MAC: the whole MAC when it is shorter than 12 characters,
     * otherwise characters 8 to 11. Example: MAC "AABBCCDDEEFF" gives productId + "EEFF". A null
     * MAC throws on length and falls back to the product id alone; a null device gives an empty
     * string.
     */
    public static String getUniqueFlag(DeviceModel deviceModel) {
        String flag;
        if (deviceModel == null) {
            return "";
        }
        try {
            if (deviceModel.getDeviceMac().length() < 12) {
                flag = deviceModel.getProductId() + deviceModel.getDeviceMac();
            } else {
                flag = deviceModel.getProductId() + deviceModel.getDeviceMac().substring(8, 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = deviceModel.getProductId();
        }
        StringHelper.debugLog("getUniqueFlagOfDeviceModel() called with: unique = [", flag, "]", "AppHelper");
        return flag;
    }

    /**
     * A null device, an empty name or the text "null" in any case gives an empty string; otherwise
     * the stored name.
     */
    public static String getDisplayName(DeviceModel deviceModel) {
        if (deviceModel == null) {
            return "";
        }
        if (TextUtils.isEmpty(deviceModel.getDeviceName())) {
            return "";
        }
        if ("null".equalsIgnoreCase(deviceModel.getDeviceName())) {
            return "";
        }
        return deviceModel.getDeviceName();
    }

    /**
     * API level 26 or higher.
     */
    public static boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns the device or group property map depending on the control model's kind. If the cache
     * lookup gives null, the resulting exception is caught and an empty map returned, as it is for
     * a null property map or a null control model.
     */
    public static Map<String, String> getControlProperties(ControlModel controlModel) {
        Map<String, String> map;
        if (controlModel == null) {
            return new HashMap();
        }
        try {
            if (controlModel.isDevice()) {
                map = SYSdk.getCacheInstance().getDeviceForId(controlModel.getControlModelId()).getDeviceProperty();
            } else {
                map = SYSdk.getCacheInstance().getGroupForId(controlModel.getControlModelId()).getGroupProperty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            map = new HashMap<>();
        }
        if (map == null) {
            return new HashMap();
        }
        return map;
    }

    /**
     * Logs group id, pid, name and type only when obj is a GroupModel; other objects are ignored.
     */
    public static void printGroupModel(Object obj) {
        if (obj instanceof GroupModel) {
            GroupModel groupModel = (GroupModel) obj;
            StringHelper.appendAndLog(StringHelper.builder("printGroupModel() called with: groupModel.id = [").append(groupModel.getGroupId()).append("]groupModel.pid = [").append(groupModel.getGroupPid()).append("]groupModel.name = [").append(groupModel.getGroupName()).append("] groupModel.type = [").append(groupModel.getGroupType()), "]", "AppHelper");
        }
    }

    /**
     * Counts how many groups of the given kind already contain deviceId and compares with a limit.
     * Type 0 counts groups whose group type is not 3 against the home limiter's group maximum;
     * type 1 counts groups of type 3 against its show maximum. Without a limiter the limit is 3.
     * Any other groupType counts nothing and returns false. Example: limit 3 and the device in
     * three non-type-3 groups gives true; two gives false.
     */
    public static boolean isGroupCountExceeded(int deviceId, int groupType) {
        int groupMax;
        if (groupType == 0) {
            if (SYSdk.getCacheInstance().getHomeLimier() != null) {
                groupMax = SYSdk.getCacheInstance().getHomeLimier().getGroupMax();
            } else {
                groupMax = 3;
            }
        } else if (groupType == 1 && SYSdk.getCacheInstance().getHomeLimier() != null) {
            groupMax = SYSdk.getCacheInstance().getHomeLimier().getGroupShowMax();
        } else {
            groupMax = 3;
        }
        List<GroupModel> groupList = SYSdk.getCacheInstance().getGroupList();
        int count = 0;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupType == 0 ? groupList.get(i).getGroupType() != 3 : groupType == 1 && groupList.get(i).getGroupType() == 3) {
                List<GroupDevice> groupDeviceList = groupList.get(i).getGroupDeviceList();
                for (int j = 0; j < groupDeviceList.size(); j++) {
                    if (groupDeviceList.get(j).getDid() == deviceId) {
                        count++;
                    }
                }
            }
        }
        if (count < groupMax) {
            return false;
        }
        return true;
    }

    /**
     * A null input gives an empty string. Text equal to string x0302, ignoring case, is returned
     * unchanged; anything else is lowercased and put into the cmd_when_format pattern.
     */
    public static String getWhenText(String when) {
        if (when == null) {
            return "";
        }
        if (when.equalsIgnoreCase(App.getInstance().getString(R.string.x0302))) {
            return when;
        }
        return formatLocale(Locale.ENGLISH, App.getInstance().getString(R.string.cmd_when_format), when.toLowerCase());
    }

    /**
     * Builds {customScene: {scene_parms: {...}, save: 1 or 0, scene}}. The rate argument goes
     * under saturation, hsl under speed and rgbs under hsls, with the key spellings written
     * exactly as they appear here. scene_parms is added before it is filled, which works because
     * the map holds a reference to it.
     */
    public static Map<String, Object> buildCustomSceneMap(boolean isSave, int scene, int light, int rate, int hsl, List<String> rgbs) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> customScene = new HashMap<>();
        Map<String, Object> sceneParams = new HashMap<>();
        customScene.put("scene_parms", sceneParams);
        customScene.put("save", isSave ? 1 : 0);
        customScene.put("scene", scene);
        map.put("customScene", customScene);
        sceneParams.put("lightness", light);
        sceneParams.put("saturation", rate);
        sceneParams.put("speed", hsl);
        sceneParams.put("hsls", rgbs);
        return map;
    }

    /**
     * Same outer shape as buildCustomSceneMap, but type picks which scene parameters are sent: 1
     * lightness, 2 saturation and 3 speed, each from value; 4 the first hsl map as it is under
     * hsl; 5 all hsl values flattened under hsls; 6 all three numbers set to value plus the
     * flattened hsls. Any other type sends an empty scene_parms. hsls must not be null for types 4
     * to 6.
     */
    public static Map<String, Object> buildCustomSceneMapByType(int type, boolean isSave, int scene, int value, List<Map<Integer, String>> hsls) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> customScene = new HashMap<>();
        Map<String, Object> sceneParams = new HashMap<>();
        customScene.put("scene_parms", sceneParams);
        customScene.put("save", isSave ? 1 : 0);
        customScene.put("scene", scene);
        map.put("customScene", customScene);
        if (type == 1) {
            sceneParams.put("lightness", value);
        } else if (type == 2) {
            sceneParams.put("saturation", value);
        } else if (type == 3) {
            sceneParams.put("speed", value);
        } else if (type == 4) {
            if (hsls.size() != 0) {
                sceneParams.put("hsl", hsls.get(0));
            }
        } else if (type == 5) {
            if (hsls.size() != 0) {
                List<String> hslList = new ArrayList<>();
                for (int i = 0; i < hsls.size(); i++) {
                    // Values of each map are appended in that map's own iteration order, one map
                    // after another, and the keys are dropped.
                    Iterator<Map.Entry<Integer, String>> it = hsls.get(i).entrySet().iterator();
                    while (it.hasNext()) {
                        hslList.add(it.next().getValue());
                    }
                }
                sceneParams.put("hsls", hslList);
            }
        } else if (type == 6) {
            sceneParams.put("lightness", value);
            sceneParams.put("saturation", value);
            sceneParams.put("speed", value);
            if (hsls.size() != 0) {
                List<String> hslList = new ArrayList<>();
                for (int i = 0; i < hsls.size(); i++) {
                    Iterator<Map.Entry<Integer, String>> it = hsls.get(i).entrySet().iterator();
                    while (it.hasNext()) {
                        hslList.add(it.next().getValue());
                    }
                }
                sceneParams.put("hsls", hslList);
            }
        }
        return map;
    }

    /**
     * Like buildCustomSceneMap, but the hsl values come flattened from a list of maps, and hsls is
     * left out when that list is empty. hsls must not be null.
     */
    public static Map<String, Object> buildCustomSceneMapWithList(boolean isSave, int scene, int light, int rate, int hsl, List<Map<Integer, String>> hsls) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> customScene = new HashMap<>();
        Map<String, Object> sceneParams = new HashMap<>();
        customScene.put("scene_parms", sceneParams);
        customScene.put("save", isSave ? 1 : 0);
        customScene.put("scene", scene);
        map.put("customScene", customScene);
        sceneParams.put("lightness", light);
        sceneParams.put("saturation", rate);
        sceneParams.put("speed", hsl);
        if (hsls.size() != 0) {
            List<String> hslList = new ArrayList<>();
            for (int i = 0; i < hsls.size(); i++) {
                Iterator<Map.Entry<Integer, String>> it = hsls.get(i).entrySet().iterator();
                while (it.hasNext()) {
                    hslList.add(it.next().getValue());
                }
            }
            sceneParams.put("hsls", hslList);
        }
        return map;
    }

    /**
     * Checks the running version name with the server. The caller's callback receives the info
     * only when isNeed is true; otherwise, or when no info arrives, onSuccess receives null.
     * resultCallBack is called without a null check, so it must be supplied.
     */
    public static void checkAppVersion(final ResultCallBack<AppVersionInfo> resultCallBack) {
        String versionName = App.getVersionName();
        SYSdk.getCommonInstance().checkAppVersion("YOUR_APP_ID", versionName, new ResultCallBack<AppVersionInfo>() {
            @Override
            public void onError(String code, String msg) {
                resultCallBack.onError(code, msg);
            }

            @Override
            public void onSuccess(AppVersionInfo appVersionInfo) {
                LogUtil2.debug("AppHelper", "onSuccess() called with: appVersionInfo = [" + appVersionInfo + "]");
                if (appVersionInfo != null) {
                    if (appVersionInfo.isNeed()) {
                        resultCallBack.onSuccess(appVersionInfo);
                    } else {
                        resultCallBack.onSuccess(null);
                    }
                } else {
                    resultCallBack.onSuccess(null);
                }
            }
        });
    }

    /**
     * Queries with a newly constructed QueryWisdomParameter with nothing set on it. resultCallBack
     * may be null; on success the list goes to it first and then, inside a DataEvent, onto the
     * default EventBus.
     */
    public static void requestWisdomList(final ResultCallBack<List<WisdomModel>> resultCallBack, final boolean handleError) {
        QueryWisdomParameter queryWisdomParameter = new QueryWisdomParameter();
        SYSdk.getWisdomInstance().getWisdomList(queryWisdomParameter, new ResultCallBack<List<WisdomModel>>() {
            @Override
            public void onError(String code, String msg) {
                if (resultCallBack != null) {
                    resultCallBack.onError(code, msg);
                }
                // handleError decides whether the error also goes through processNetworkError. Success
                // always posts event 80003.
                if (handleError) {
                    AppHelper.processNetworkError(code, msg);
                }
            }

            @Override
            public void onSuccess(List<WisdomModel> wisdomModels) {
                if (resultCallBack != null) {
                    resultCallBack.onSuccess(wisdomModels);
                }
                EventBus eventBus = EventBus.getDefault();
                BaseEvent dataEvent = new DataEvent(80003);
                dataEvent.setData(wisdomModels);
                eventBus.post(dataEvent);
            }
        });
    }

    /**
     * Returns a new mutable HashMap holding only key mapped to list; the list reference itself is
     * stored.
     */
    public static Map<Integer, List<Integer>> singleEntryMap(int key, List<Integer> list) {
        Map<Integer, List<Integer>> map = new HashMap<>();
        map.put(key, list);
        return map;
    }

    /**
     * Blank or empty content gives an empty string, as does a negative start or an end past the
     * trimmed length. Bounds are checked against the trimmed text but applied to the untrimmed
     * one, and end 0 means up to the end of the untrimmed string. Example: "abc " with start 1 and
     * end 0 gives "bc ". A start beyond end, or past the text, still throws from substring.
     */
    public static String substringSafe(String content, int start, int end) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return "";
        }
        if (start < 0 || end > content.trim().length()) {
            return "";
        }
        if (end == 0) {
            return content.substring(start, content.length());
        }
        return content.substring(start, end);
    }

    /**
     * Parses the countdown target JSON into a raw Map through GsonHelper; getCountDownText passes
     * the result to getTimingActionText.
     */
    public static Map<String, String> parseTargetMap(String target) {
        LogUtil2.print("AppHelper", "getTargetMap() called with: trigger = [" + target + "]", false);
        return GsonHelper.getInstance().fromJson(target, Map.class);
    }

    public static Intent newIntent(Context ctx, Class c) {
        return new Intent(ctx, c);
    }

    /**
     * An empty code, or one not matching seven underscore-separated fields of the given lengths
     * and characters, gives an empty string, as does an exception while building the result.
     */
    public static String parseDeviceCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // Example: "AB_12_3456_78_9ABC_0A00FF_34" gives brandCode("AB") + "01" + "12" + "3456" +
        // "0A". The fourth, fifth and last segments are not used. With a four-character brand code
        // the result has the 14 characters that getDeviceManifest requires.
        if (!ScanUtil.matches("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", code)) {
            return "";
        }
        try {
            String[] split = code.split("_");
            String brandType = BrandManager.getInstance().getBrandCode(split[0]);
            String catType = split[1];
            String subType = split[2];
            String macSub1 = split[5].substring(0, 2);
            String macSub2 = split[5].substring(2, 4);
            // A second pair of 00 becomes 01 and any other pair is copied. Example: sixth field
            // "0A05FF" gives "05" here and "0A" as the last part.
            String macSub = macSub2.equalsIgnoreCase("00") ? "01" : macSub2;
            return brandType + macSub + catType + subType + macSub1;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows the red icon at once and the grey icon 300 ms later, through a runnable posted to the
     * view's message queue.
     */
    public static void flashInfraredIcon(final ImageView imageView) {
        imageView.setImageResource(R.mipmap.ic_infrared_telecontrol_red);
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageResource(R.mipmap.ic_infrared_telecontrol_gray);
            }
        }, 300L);
    }

    /**
     * Returns the fixed value 38, the same factor getColorTemperatureText multiplies by;
     * getTemperatureBase returns 27, and 27 × 100 is the 2700 offset used there.
     */
    public static int getTemperatureFactor() {
        return 38;
    }

    public static int getTemperatureBase() {
        return 27;
    }

    /**
     * Each feature switch returns a constant; of the six, only isFeatureOne returns true.
     */
    public static boolean isFeatureOne() {
        return true;
    }

    public static boolean isFeatureTwo() {
        return false;
    }

    public static boolean isFeatureThree() {
        return false;
    }

    public static boolean isFeatureFour() {
        return false;
    }

    public static boolean isFeatureFive() {
        return false;
    }

    public static boolean isFeatureSix() {
        return false;
    }

    /**
     * progress * 100 + 800 - 800 reduces to progress * 100, which is multiplied by 38 and passed
     * to StringHelper.scaleValue with 1.0, 19200.0 and 0.05. The result is truncated to int,
     * multiplied by 100, offset by 2700 and followed by K.
     */
    public static String getColorTemperatureText(int progress) {
        return StringHelper.concat((int) StringHelper.scaleValue((progress * 100 + 800 - 800) * 38, 1.0, 19200.0, 0.05) * 100 + 2700, "K");
    }

    /**
     * Builds {DIYMode: {mode_parms: {...}, save: 1 or 0, mode}} from the bean's mode and its mode
     * parameters. datas goes under rgbs and backGroundDatas under bg_rgbs as the lists given. item
     * and its mode parameters must not be null.
     */
    public static Map<String, Object> buildDiyModeMap(DIYSceneBean item, List<String> datas, List<String> backGroundDatas, boolean isSave) {
        Map<String, Object> map = new HashMap<>();

        Map<String, Object> diyMode = new HashMap<>();
        Map<String, Object> modeParams = new HashMap<>();
        diyMode.put("mode_parms", modeParams);
        diyMode.put("save", isSave ? 1 : 0);
        diyMode.put("mode", item.getMode());
        map.put("DIYMode", diyMode);

        modeParams.put("name", item.getMode_parms().getName());
        modeParams.put("icon", item.getMode_parms().getIcon());

        modeParams.put("single_mode", item.getMode_parms().getSingle_mode());
        modeParams.put("animation", item.getMode_parms().getAnimation());
        modeParams.put("lightness", item.getMode_parms().getLightness());
        modeParams.put("speed", item.getMode_parms().getSpeed());
        modeParams.put("part", item.getMode_parms().getPart());
        modeParams.put("display_way", item.getMode_parms().getDisplay_way());
        modeParams.put("dot", item.getMode_parms().getDot());
        modeParams.put("directions", item.getMode_parms().getDirections());

        modeParams.put("rgbs", datas);
        modeParams.put("bg_rgbs", backGroundDatas);
        return map;
    }

    /**
     * Builds {mixDIYMode: {mode_parms, save, mode, DIY_details}}. mode_parms holds the bean's name
     * and icon, the mode array under DIY_modes and playCounts under play_counts.
     */
    public static Map<String, Object> buildMixDiyMap(MixDIYBean item, int[] mode, int[] playCounts, boolean isSave, List<DIYSceneBean> diy_details) {
        Map<String, Object> map = new HashMap<>();

        Map<String, Object> mixDiyMode = new HashMap<>();
        Map<String, Object> modeParams = new HashMap<>();
        mixDiyMode.put("mode_parms", modeParams);
        mixDiyMode.put("save", isSave ? 1 : 0);
        mixDiyMode.put("mode", item.getMode());
        map.put("mixDIYMode", mixDiyMode);

        modeParams.put("name", item.getModeParms().getName());
        modeParams.put("icon", item.getModeParms().getIcon());
        modeParams.put("DIY_modes", mode);
        modeParams.put("play_counts", playCounts);
        // DIY_details sits beside mode_parms in the outer mode map, not inside it.
        mixDiyMode.put("DIY_details", diy_details);

        return map;
    }
}
