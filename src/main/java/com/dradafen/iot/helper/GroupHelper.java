/*
 * Sends group power commands and keeps a locally cached on/off flag for each group. isGroupOn
 * reads that flag from the key-value store instead of querying devices. The setOnOff and
 * setOnOffAll overrides write the flag right after sending and post a DeviceEventMessage carrying
 * the group id on EventBus, so listeners can refresh. setOnOff(GroupModel, ...) picks the key from
 * the manifest's switch count and sends local groups through MeshGroupHelper.
 */
package com.dradafen.iot.helper;

import com.manridy.applib.utils.MmkvUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.event.DeviceEventMessage;
import com.dradafen.iot.event.EventMessage;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.model.GroupModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupHelper extends BaseControlHelper {

    private volatile static GroupHelper instance;

    /**
     * Returns an empty string for a null group rather than null.
     */
    public static String getGroupPid(GroupModel deviceModel) {
        if (deviceModel == null) {
            return "";
        }

        return deviceModel.getGroupPid();
    }

    public static boolean isGroupOn(GroupModel group) {

        if (group == null) {
            return false;
        }

        // Falls back to false when no flag has been stored, as for a group never switched through
        // these setters.
        return (Boolean) MmkvUtil.get("device_mmkv_key", CacheKeys.getGroupOnOffCacheKey(group.getGroupId()), Boolean.valueOf(false));
    }

    public static GroupHelper getInstance() {
        if (instance == null) {
            synchronized (GroupHelper.class) {
                if (instance == null) {
                    instance = new GroupHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public int getDestType() {
        return 1;
    }

    /**
     * cmd[onoff_all]
     *
     * @param modelId
     * @param onoff
     */
    @Override
    public void setOnOffAll(int modelId, boolean onoff) {
        // The cache is written and the event posted right after sending, before any device reply,
        // and even when control sent nothing for lack of network.
        super.setOnOffAll(modelId, onoff);
        MmkvUtil.put("device_mmkv_key", CacheKeys.getGroupOnOffCacheKey(modelId), onoff);

        EventMessage message = new DeviceEventMessage(80002);
        message.setData(Integer.valueOf(modelId));
        EventBus.getDefault().post(message);
    }

    /**
     * cmd[onoff]
     *
     * @param groupId
     * @param onoff
     */
    @Override
    public void setOnOff(int groupId, boolean onoff) {
        // Same sequence as setOnOffAll: send, cache the flag, then post event 80002 carrying the
        // group id.
        super.setOnOff(groupId, onoff);
        MmkvUtil.put("device_mmkv_key", CacheKeys.getGroupOnOffCacheKey(groupId), onoff);

        EventMessage message = new DeviceEventMessage(80002);
        message.setData(Integer.valueOf(groupId));
        EventBus.getDefault().post(message);
    }

    /**
     * Scans every cached group, and each getDeviceIds call looks the group up again by id.
     * contains gets an autoboxed Integer, so the match uses equals.
     */
    public boolean containsDevice(int deviceId) {
        List<GroupModel> groups = SYSdk.getCacheInstance().getGroupList();
        for (int i = 0; i < groups.size(); i++) {
            if (getDeviceIds(groups.get(i).getGroupId()).contains(deviceId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An unknown group or a null device list yields a new empty list. Members whose group device
     * status is 3 or 4 are left out, and each call returns a fresh list.
     */
    public List<Integer> getDeviceIds(int groupId) {
        GroupModel groupModel = SYSdk.getCacheInstance().getGroupForId(groupId);

        if (groupModel == null || groupModel.getGroupDeviceList() == null) {
            return new ArrayList<>();
        }

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < groupModel.getGroupDeviceList().size(); i++) {
            if (groupModel.getGroupDeviceList().get(i).getGroupDeviceStatus() != 4 && groupModel.getGroupDeviceList().get(i).getGroupDeviceStatus() != 3) {
                list.add(groupModel.getGroupDeviceList().get(i).getDid());
            }
        }

        return list;
    }


    /**
     * groupModel must be non-null; the manifest is looked up by the group's pid and not by a
     * device product id.
     */
    public void setOnOff(GroupModel groupModel, boolean onoff) {

        BaseDeviceManifest deviceManifest = AppHelper.getDeviceManifest(groupModel.getGroupPid());

        if (deviceManifest == null || deviceManifest.getDeviceConfig().getDeviceSwitchNum() == 1) {

            if (AppHelper.isLocalGroup(groupModel)) {
                // MeshGroupHelper's setOnOffWithCallBack override itself caches the flag and posts
                // the event, so nothing more is done here.
                MeshGroupHelper.getInstance().setOnOffWithCallBack(groupModel.getGroupId(), onoff, new ResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        MeshGroupHelper.getInstance().handleError(code);
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            } else {
                getInstance().setOnOff(groupModel.getGroupId(), onoff);
            }
        } else {

            if (AppHelper.isLocalGroup(groupModel)) {
                // The inherited setOnOffAll callback variant does not cache, so the flag and event
                // are written here right after sending, before any reply arrives.
                MeshGroupHelper.getInstance().setOnOffAll(groupModel.getGroupId(), onoff, new ResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        MeshGroupHelper.getInstance().handleError(code);
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
                MmkvUtil.put("device_mmkv_key", CacheKeys.getGroupOnOffCacheKey(groupModel.getGroupId()), onoff);

                EventMessage message = new DeviceEventMessage(80002);
                message.setData(Integer.valueOf(groupModel.getGroupId()));
                EventBus.getDefault().post(message);
            } else {
                // GroupHelper's own setOnOffAll override caches the flag and posts the event.
                getInstance().setOnOffAll(groupModel.getGroupId(), onoff);
            }
        }
    }

}
