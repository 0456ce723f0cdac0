// Stand-in for the maker's SDK: device control and device data calls, answered from and applied to the in-memory cloud.
package com.dradafen.sdk.device;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.request.RemoteBind;
import com.dradafen.smart.bean.result.EdgeResult;
import com.dradafen.smart.manager.cmd.req.CustomScene;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupDevice;
import com.dradafen.smart.manager.model.GroupModel;
import com.dradafen.smart.manager.model.RoomModel;
import com.dradafen.sdk.home.room.OnRoomStatusListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceManager {
    public void registerDeviceStatusListener(OnDeviceStatusListener listener) {
        Cloud.register(OnDeviceStatusListener.class, listener);
    }

    /**
     * Sends commands to a device or to every online member of a group (destType 1). Answers with
     * the commands sent; each changed device is reported through onDeviceStatusInform.
     */
    public void control(CmdParameter parameter, ResultCallBack<Map<String, String>> callback) {
        List<DeviceModel> targets = new ArrayList<>();
        if (parameter.getDestType() == 1) {
            GroupModel group = Cloud.group(parameter.getDestId());
            if (group == null) {
                Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "group " + parameter.getDestId() + " not found");
                return;
            }
            for (GroupDevice member : group.getGroupDeviceList()) {
                DeviceModel device = Cloud.device(member.getDid());
                if (device != null && Cloud.isOnline(device)) targets.add(device);
            }
        } else {
            DeviceModel device = Cloud.device(parameter.getDestId());
            if (device == null) {
                Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "device " + parameter.getDestId() + " not found");
                return;
            }
            targets.add(device);
        }
        if (targets.isEmpty() || !Cloud.isOnline(targets.get(0))) {
            Cloud.fail(callback, Cloud.ERR_OFFLINE, "device offline");
            return;
        }
        Cloud.ok(callback, new LinkedHashMap<>(parameter.getCmds()));
        for (DeviceModel target : targets) Cloud.apply(target, parameter.getCmds());
    }

    /** The device's state attributes. */
    public void getStatus(int deviceId, ResultCallBack<LinkedHashMap<String, String>> callback) {
        DeviceModel device = found(deviceId, callback);
        if (device != null) Cloud.ok(callback, new LinkedHashMap<>(device.getDeviceAttrs()));
    }

    public void getMcuVersion(int deviceId, ResultCallBack<String> callback) {
        DeviceModel device = found(deviceId, callback);
        if (device != null) Cloud.ok(callback, device.getSystemVer());
    }

    /** Binds devices (type 0, 2) or groups (1, 3) to a remote; answers the bound ids. */
    public void bindDeviceOrGroup(int[] ids, int type, String extra, int remoteId, ResultCallBack<String> callback) {
        if (found(remoteId, callback) == null) return;
        String bound = type + ":" + Arrays.toString(ids);
        Cloud.data().store.put(remoteId + ":bind", bound);
        Cloud.ok(callback, bound);
    }

    /**
     * Keeps a custom scene, given as {"customScene": {"scene": n, "scene_parms": {...}}}; answers
     * the custom scenes the device now keeps.
     */
    public void setCustomScene(int deviceId, boolean mutex, Map<String, Object> params, ResultCallBack<List<CustomScene>> callback) {
        keep(deviceId, "customScene", "scene", params, new ResultCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                List<CustomScene> scenes = new ArrayList<>();
                for (Map.Entry<String, String> kept : Cloud.data().store.entrySet()) {
                    if (kept.getKey().startsWith(deviceId + ":customScene:")) scenes.add(Cloud.GSON.fromJson(kept.getValue(), CustomScene.class));
                }
                Cloud.ok(callback, scenes);
            }

            @Override
            public void onError(String code, String msg) {
                Cloud.fail(callback, code, msg);
            }
        });
    }

    public void getCustomScene(int deviceId, int sceneNo, ResultCallBack<CustomScene> callback) {
        String json = kept(deviceId, "customScene", sceneNo, callback);
        if (json != null) Cloud.ok(callback, Cloud.GSON.fromJson(json, CustomScene.class));
    }

    /** Keeps a DIY mode, given as {"DIYMode": {"mode": n, "mode_parms": {...}}}. */
    public void setColorfulLightDIYScene(int deviceId, boolean mutex, Map<String, Object> params, ResultCallBack<String> callback) {
        keep(deviceId, "DIYMode", "mode", params, callback);
    }

    /** Answers the kept DIY mode as JSON. */
    public void getColorfulLightDIYScene(int deviceId, int mutex, int sceneNo, ResultCallBack<String> callback) {
        String json = kept(deviceId, "DIYMode", sceneNo, callback);
        if (json != null) Cloud.ok(callback, json);
    }

    /** The devices attached to an edge device. */
    public void getEdgeDeviceList(int edgeId, ResultCallBack<EdgeResult> callback) {
        DeviceModel edge = found(edgeId, callback);
        if (edge == null) return;
        List<EdgeResult.EdgeDevice> list = new ArrayList<>();
        for (DeviceModel device : Cloud.devices(edge.getHomeId())) {
            if (device.getEdgeId() == edgeId) {
                list.add(new EdgeResult.EdgeDevice(device.getDeviceId(), device.getDeviceName(), device.getProductId(), device.getEdgeStatus()));
            }
        }
        Cloud.ok(callback, new EdgeResult(list));
    }

    /** Attaches the devices to the edge device, or detaches them when edgeId is -1. */
    public void switchEdgeDevice(int edgeId, int[] deviceIds, ResultCallBack<String> callback) {
        DeviceModel edge = edgeId == -1 ? null : found(edgeId, callback);
        if (edgeId != -1 && edge == null) return;
        List<DeviceModel> devices = new ArrayList<>();
        for (int id : deviceIds) {
            DeviceModel device = found(id, callback);
            if (device == null) return;
            if (!device.isAdmin()) {
                Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
                return;
            }
            devices.add(device);
        }
        for (DeviceModel device : devices) {
            device.setEdgeId(edgeId == -1 ? 0 : edgeId);
            device.setEdgeStatus(edgeId == -1 || !Cloud.isOnline(edge) ? 0 : 1);
        }
        Cloud.ok(callback, Arrays.toString(deviceIds));
        for (DeviceModel device : devices) {
            Cloud.fire(OnDeviceStatusListener.class, l -> l.onDeviceInfoChanged(device.getDeviceId(), device.getDeviceName()));
        }
    }

    /** The key bindings of a remote or panel; a remote without any answers ERR_NO_BIND. */
    public void getRemotePanelBindList(int deviceId, ResultCallBack<List<RemoteBind>> callback) {
        if (found(deviceId, callback) == null) return;
        List<RemoteBind> list = new ArrayList<>();
        for (RemoteBind bind : Cloud.data().remoteBinds) {
            if (bind.getDid() == deviceId) list.add(Cloud.copy(bind, RemoteBind.class));
        }
        if (list.isEmpty()) Cloud.fail(callback, Cloud.ERR_NO_BIND, "no binding");
        else Cloud.ok(callback, list);
    }

    /** Applies a key's added and removed devices; answers the key's binding as kept. */
    public void setRemotePanelBindList(RemoteBind change, ResultCallBack<RemoteBind> callback) {
        DeviceModel remote = found(change.getDid(), callback);
        if (remote == null) return;
        if (!remote.isAdmin()) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        RemoteBind kept = null;
        for (RemoteBind bind : Cloud.data().remoteBinds) {
            if (bind.getDid() == change.getDid() && bind.getRcId() != null && bind.getRcId().equals(change.getRcId())) kept = bind;
        }
        if (kept == null) {
            kept = new RemoteBind();
            kept.setDid(change.getDid());
            kept.setRcId(change.getRcId());
            Cloud.data().remoteBinds.add(kept);
        }
        kept.setType(change.getType());
        if (change.getName() != null) kept.setName(change.getName());
        kept.getList().removeAll(change.getDelDids());
        for (Integer id : change.getAddDids()) {
            if (!kept.getList().contains(id)) kept.getList().add(id);
        }
        Cloud.ok(callback, Cloud.copy(kept, RemoteBind.class));
    }

    /** Adds a paired device (the pairing is the device host's) to a room, last in the home's order. */
    public void addDevice(int homeId, int roomId, String productId, String deviceName, ResultCallBack<DeviceModel> callback) {
        RoomModel room = Cloud.room(roomId);
        if (room == null || room.getHomeId() != homeId) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "room " + roomId + " not found");
            return;
        }
        if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        int id = 0;
        int sortNum = 0;
        for (DeviceModel device : Cloud.data().devices) {
            id = Math.max(id, device.getDeviceId());
            if (device.getHomeId() == homeId) sortNum = Math.max(sortNum, device.getSortNum());
        }
        DeviceModel device = new DeviceModel();
        device.setDeviceId(id + 1);
        device.setHomeId(homeId);
        device.setRoomId(roomId);
        device.setProductId(productId);
        device.setDeviceName(deviceName);
        device.setDeviceMac(String.format("A0B1C2%06X", id + 1));
        device.setDeviceStatus(1);
        device.setSortNum(sortNum + 1);
        device.setCreateTime(System.currentTimeMillis());
        Cloud.data().devices.add(device);
        Cloud.ok(callback, device);
        Cloud.fire(OnDeviceStatusListener.class, l -> l.onDeviceAdded(device.getDeviceId(), deviceName));
    }

    /** Deletes a device of a home one administers, or gives back a device shared with one. */
    public void removeDevice(int deviceId, ResultCallBack<Integer> callback) {
        DeviceModel device = found(deviceId, callback);
        if (device == null) return;
        if (!Cloud.isHomeAdmin(device.getHomeId()) && !device.isDeviceShared()) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        Cloud.data().devices.remove(device);
        for (GroupModel group : Cloud.data().groups) {
            group.getGroupDeviceList().removeIf(member -> member.getDid() == deviceId);
        }
        Cloud.ok(callback, deviceId);
        Cloud.fire(OnDeviceStatusListener.class, l -> l.onDeviceRemoved(deviceId, device.getDeviceName()));
    }

    /** Moves a device to another room of its home. */
    public void moveDevice(int deviceId, int roomId, ResultCallBack<Integer> callback) {
        DeviceModel device = found(deviceId, callback);
        if (device != null) Cloud.moveToRoom(device.getHomeId(), roomId, () -> device.setRoomId(roomId), callback);
    }

    /** Renames a device of a home one administers. */
    public void renameDevice(int deviceId, String deviceName, ResultCallBack<Integer> callback) {
        DeviceModel device = found(deviceId, callback);
        if (device == null) return;
        if (!Cloud.isHomeAdmin(device.getHomeId())) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        device.setDeviceName(deviceName);
        Cloud.ok(callback, deviceId);
        Cloud.fire(OnDeviceStatusListener.class, l -> l.onDeviceInfoChanged(deviceId, deviceName));
    }

    /** Stores the home's device order: the devices get sort numbers 1, 2, ... as listed. */
    public void sortDevices(int homeId, List<Integer> deviceIds, ResultCallBack<Integer> callback) {
        if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        for (int i = 0; i < deviceIds.size(); i++) {
            DeviceModel device = Cloud.device(deviceIds.get(i));
            if (device != null && device.getHomeId() == homeId) device.setSortNum(i + 1);
        }
        Cloud.ok(callback, homeId);
        Cloud.fire(OnRoomStatusListener.class, OnRoomStatusListener::onRoomSortChanged);
    }

    private static DeviceModel found(int deviceId, ResultCallBack<?> callback) {
        DeviceModel device = Cloud.device(deviceId);
        if (device == null) Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "device " + deviceId + " not found");
        return device;
    }

    @SuppressWarnings("unchecked")
    private static void keep(int deviceId, String kind, String numberKey, Map<String, Object> params, ResultCallBack<String> callback) {
        if (found(deviceId, callback) == null) return;
        Object inner = params == null ? null : params.get(kind);
        if (!(inner instanceof Map) || ((Map<String, Object>) inner).get(numberKey) == null) {
            Cloud.fail(callback, "-1", "no " + kind + " " + numberKey);
            return;
        }
        int number = (int) Double.parseDouble(String.valueOf(((Map<String, Object>) inner).get(numberKey)));
        String json = Cloud.GSON.toJson(inner);
        Cloud.data().store.put(deviceId + ":" + kind + ":" + number, json);
        Cloud.ok(callback, json);
    }

    private static String kept(int deviceId, String kind, int number, ResultCallBack<?> callback) {
        if (found(deviceId, callback) == null) return null;
        String json = Cloud.data().store.get(deviceId + ":" + kind + ":" + number);
        if (json == null) Cloud.fail(callback, Cloud.ERR_NOT_FOUND, kind + " " + number + " not set");
        return json;
    }
}
