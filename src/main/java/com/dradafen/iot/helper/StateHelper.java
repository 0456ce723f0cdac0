/*
 * Turns SDK status callbacks about homes, rooms, devices, groups, mesh, MQTT, users, members,
 * wisdoms and timers into EventBus posts for the rest of the app. Each callback logs its
 * arguments. It then posts either a typed event (DeviceListEvent, MemberEvent, TimingEvent and
 * similar) or an EventHolder made by CacheKeys.createHolder with a numeric code. Many callbacks
 * also request a full home list through requestHomeList. Some callbacks first update shared state:
 * per-device DeviceState, the camera info cache, MMKV and SharedPreferences entries, or a
 * DeviceModel's local status. Losing the session (another login or expiry) ends in exitLoginState,
 * which clears caches and restarts the UI at LoginActivity.
 */
package com.dradafen.iot.helper;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.text.TextUtils;

import com.ledvance.smart.R;
import com.manridy.applib.common.AppManager;
import com.manridy.applib.utils.LogUtil;
import com.manridy.applib.utils.MMKVUtil;
import com.manridy.applib.utils.SPUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventHolder;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.bean.NotifyBean;
import com.dradafen.iot.data.bean.SensorNotifyBean;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.event.TimingEvent;
import com.dradafen.iot.event.DeviceUpdateEvent;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.event.WisdomTimingEvent;
import com.dradafen.iot.event.DeviceEventMessage;
import com.dradafen.iot.event.DeviceListEvent;
import com.dradafen.iot.event.DeviceStateUpdater;
import com.dradafen.iot.event.IrCodeEvent;
import com.dradafen.iot.event.MemberEvent;
import com.dradafen.iot.event.MqttConnectionEvent;
import com.dradafen.iot.event.DeviceModeEvent;
import com.dradafen.iot.event.SensorNotifyEvent;
import com.dradafen.iot.manager.DataCacheManager;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.manifest.BleRemoteControlManifest;
import com.dradafen.iot.view.LoginActivity;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.device.camera.CameraInfoManager;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.device.OnDeviceStatusListener;
import com.dradafen.sdk.device.OnIRStatusListener;
import com.dradafen.sdk.home.OnHomeStatusListener;
import com.dradafen.sdk.home.group.OnGroupStatusListener;
import com.dradafen.sdk.home.member.OnMemberStatusListener;
import com.dradafen.sdk.home.room.OnRoomStatusListener;
import com.dradafen.sdk.resource.OnResourceStatusListener;
import com.dradafen.sdk.sigmesh.OnSigMeshStatusListener;
import com.dradafen.sdk.timing.OnTimingChangedListener;
import com.dradafen.sdk.user.OnUserStatusListener;
import com.dradafen.sdk.wisdom.OnWisdomStatusListener;
import com.dradafen.sdk.wisdom.OnWisdomTimingStatusListener;
import com.dradafen.smart.bean.request.DeviceMode;
import com.dradafen.smart.bean.result.MessageNotice;
import com.dradafen.smart.bean.result.Timing;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.manager.model.DeviceModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * One stateless object implements all twelve SDK listener interfaces; it declares no fields, so
 * everything it reads or changes lives in the SDK cache, helper singletons and preference stores.
 */
public class StateHelper
        implements OnHomeStatusListener
        , OnRoomStatusListener
        , OnDeviceStatusListener
        , OnWisdomStatusListener
        , OnTimingChangedListener
        , OnUserStatusListener
        , OnSigMeshStatusListener
        , OnGroupStatusListener
        , OnResourceStatusListener
        , OnMemberStatusListener
        , OnWisdomTimingStatusListener
        , OnIRStatusListener {

    /**
     * The source records which callback requested the list, e.g. "REQUEST_HOME_LIST
     * StateHelper#onDeviceAdded".
     */
    private void requestHomeList(String what) {
        // All structure-change callbacks share this single code 20000, so a subscriber for that
        // code receives every such request; only the source text tells the callers apart in logs.
        EventHolder holder = CacheKeys.createHolder(20000);
        holder.source = "REQUEST_HOME_LIST StateHelper#" + what;
        EventBus.getDefault().post(holder);
    }

    @Override
    public void onDeviceAdded(int modelId, String deviceName) {
        LogUtil.d("StateHelper", "onDeviceAdded() called with: modelId = [" + modelId + "]");
        requestHomeList("onDeviceAdded");
    }

    @Override
    public void onDeviceAttributeChanged(int modelId) {
        LogUtil.d("StateHelper", "onDeviceAttributeChanged() called with: deviceId = [" + modelId + "]");
        // The event carries only the model id under code 3, not the changed attributes, so a
        // receiver has to read the new values from wherever device state is cached.
        DeviceStateUpdater eventMessage = new DeviceStateUpdater(3);
        eventMessage.setData(modelId);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onDeviceInfoChanged(int modelId, String deviceName) {
        LogUtil.d("StateHelper", "onDeviceInfoChanged() called with: modelId = [" + modelId + "]");
        // Two posts in order: first the per-device holder 22004 carrying the id, then the full
        // home list request.
        EventHolder holder = CacheKeys.createHolder(22004);
        holder.data = modelId;
        holder.source = "#StateHelper.onDeviceInfoChanged";
        EventBus.getDefault().post(holder);
        requestHomeList("onDeviceInfoChanged");
    }

    @Override
    public void onDeviceListRemoved(List<Integer> list, String shareUrl) {
        LogUtil.d("StateHelper", "onDeviceListRemoved() called with: list = [" + list + "]");
        // Removal lists share code 80001 and are told apart by type: 2 here and in onDeviceRemoved
        // for devices, 1 for groups, 10 for rooms.
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(list);
        sharedListEvent.setType(2);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onDeviceListStatusChanged(List<Integer> deviceIdList, String id) {
        // deviceIdList must be non-null, since its size is read for this log line before anything
        // is posted.
        LogUtil.d("StateHelper", "onDeviceListStatusChanged() called with: deviceIdList = [" + deviceIdList.size() + "] " + id);
        EventHolder holder = CacheKeys.createHolder(108);
        holder.data = deviceIdList;
        holder.source = "#StateHelper.onDeviceListStatusChanged";
        EventBus.getDefault().post(holder);
    }

    @Override
    public void onDeviceLogin(int modelId) {
        // The camera cache is updated before the holder is posted, so receivers of code 102
        // already see the new camera status.
        updateCameraStatus(modelId);
        LogUtil.d("StateHelper", "onDeviceLogin() called with: modelId = [" + modelId + "]");
        EventHolder holder = CacheKeys.createHolder(102);
        holder.data = modelId;
        // refresh is false here, while onDeviceStatusInform sets it true; onDeviceOffline leaves
        // it at its default.
        holder.refresh = false;
        holder.source = "#StateHelper.onDeviceLogin";
        EventBus.getDefault().post(holder);
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(modelId);
        // Gateways and edge devices also cause a holder with code 108 and no data, the same code
        // onDeviceListStatusChanged posts with an id list; a plain device only gets the per-device
        // 102.
        if(deviceModel != null && (deviceModel.isGateway() || deviceModel.isEdgeDevice())) {
            EventHolder listHolder = CacheKeys.createHolder(108);
            listHolder.source = "#StateHelper.onDeviceLogin";
            EventBus.getDefault().post(listHolder);
        }
    }


    @Override
    public void onDeviceOffline(int modelId) {
        updateCameraStatus(modelId);
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(modelId);
        if(deviceModel != null) {
            // For devices whose manifest is a BleRemoteControlManifest, the WAKE_UP attribute is
            // reset to the string "0" when they go offline, before the status holder is posted.
            if(AppHelper.getDeviceManifest(deviceModel.getProductId()) instanceof BleRemoteControlManifest)
                DeviceStateHelper.getDeviceState(deviceModel).put(DeviceStateAttrKey.WAKE_UP, String.valueOf(0));
        }

        LogUtil.d("StateHelper", "onDeviceOffline() called with: modelId = [" + modelId + "]");
        EventHolder holder = CacheKeys.createHolder(102);
        holder.data = modelId;
        holder.source = "#StateHelper.onDeviceOffline";
        EventBus.getDefault().post(holder);
        // The device is looked up a second time with the same id; both lookups read the SDK cache,
        // so a device missing from it skips both the WAKE_UP reset and the list-wide holder.
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(modelId);
        if(deviceForId != null && (deviceForId.isGateway() || deviceForId.isEdgeDevice())) {
            EventHolder listHolder = CacheKeys.createHolder(108);
            listHolder.source = "#StateHelper.onDeviceOffline";
            EventBus.getDefault().post(listHolder);
        }
    }


    @Override
    public void onDeviceRemoved(int modelId, String deviceName) {
        LogUtil.d("StateHelper", "onDeviceRemoved() called with: modelId = [" + modelId + "]");
        // Cached status is cleared before the removal event goes out, so it is already gone when
        // subscribers react.
        DeviceState.clearCacheStatus(modelId);
        // The single id is wrapped in a list so the payload has the same shape as
        // onDeviceListRemoved's.
        List<Integer> list = new ArrayList<>();
        list.add(modelId);
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(list);
        sharedListEvent.setType(2);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onDeviceStatusInform(int modelId) {
        LogUtil.d("StateHelper", "onDeviceStatusInform() called with: modelId = [" + modelId + "]");
        EventHolder holder = CacheKeys.createHolder(102);
        holder.data = modelId;
        // refresh true marks this as a status report, unlike the login holder.
        holder.refresh = true;
        holder.source = "#StateHelper.onDeviceStatusInform";
        EventBus.getDefault().post(holder);

        // Once a status report arrives the per-device loading flag is cleared, e.g. modelId 42
        // writes false under "data_device_need_show_loading_flag42".
        SPUtil.put(App.getInstance(), "data_device_need_show_loading_flag" + modelId, false);
    }


    /**
     * Update failure is not forwarded; of the three update callbacks only onDeviceUpdateSuccess
     * posts an event.
     */
    @Override
    public void onDeviceUpdateFail(int modelId, int type, int step) {

    }


    /**
     * Update progress is likewise ignored.
     */
    @Override
    public void onDeviceUpdateRunning(int modelId, int type, int step) {

    }


    @Override
    public void onDeviceUpdateSuccess(int modelId, int type, int step) {
        LogUtil.d("StateHelper", "onDeviceUpdateSuccess() called with: deviceId = [" + modelId + "], type = [" + type + "], step = [" + step + "]");
        DeviceUpdateEvent eventMessage = new DeviceUpdateEvent(80001);
        // The id is sent as a string, e.g. 42 becomes "42", unlike the int payloads of the other
        // device events.
        eventMessage.setData(modelId + "");
        EventBus.getDefault().post(eventMessage);
    }


    @Override
    public void onGroupAdded(int groupId, String groupName) {
        LogUtil.d("StateHelper", "onGroupAdded() called with: i = [" + groupId + "]");
        requestHomeList("onGroupAdded");
    }


    @Override
    public void onGroupDataChanged(int groupId, String groupName) {
        LogUtil.d("StateHelper", "onGroupDataChanged() called with: i = [" + groupId + "]");
        requestHomeList("onGroupDataChanged");
        // After the home list request, a DeviceEventMessage with code 80001 carries the changed
        // group id.
        DeviceEventMessage deviceEventMessage = new DeviceEventMessage(80001);
        deviceEventMessage.setData(groupId);
        EventBus.getDefault().post(deviceEventMessage);
    }


    @Override
    public void onGroupListRemoved(List<Integer> removedGroupIdList, String groupNameList) {
        LogUtil.d("StateHelper", "onGroupListRemoved() called with: list = [" + removedGroupIdList + "]");
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(removedGroupIdList);
        sharedListEvent.setType(1);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onGroupRemoved(int groupId, String groupName) {
        LogUtil.d("StateHelper", "onGroupRemoved() called with: groupId = [" + groupId + "]");
        // Removing one group triggers both a full home list request and a one-element removal list
        // of type 1.
        requestHomeList("onGroupRemoved");
        List<Integer> list = new ArrayList<>();
        list.add(groupId);
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(list);
        sharedListEvent.setType(1);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onGroupSortChanged() {
        LogUtil.d("StateHelper", "onGroupSortChanged() called");
        requestHomeList("onGroupSortChanged");
    }


    @Override
    public void onHomeAdded(int homeId, String homeName) {
        LogUtil.d("StateHelper", "onHomeAdded() called with: hid = [" + homeId + "]");
        requestHomeList("onHomeAdded");
    }


    @Override
    public void onHomeCurrentChanged(int homeId) {
        LogUtil.d("StateHelper", "onHomeCurrentChanged() called with: hid = [" + homeId + "]");
        // Only the code 22030 is posted; the new home id is logged but not attached.
        EventHolder holder = CacheKeys.createHolder(22030);
        holder.source = "#StateHelper.onHomeCurrentChanged";
        EventBus.getDefault().post(holder);
    }

    @Override
    public void onHomeDataChanged(int homeId) {
        LogUtil.d("StateHelper", "onHomeDataChanged() called with: hid = [" + homeId + "]");
        // Code 10006 is shared with onRoomSortChanged, and neither attaches an id.
        EventHolder holder = CacheKeys.createHolder(10006);
        holder.source = "#StateHelper.onHomeDataChanged";
        EventBus.getDefault().post(holder);
    }


    @Override
    public void onHomeInfoChanged(int homeId, String homeName) {
        requestHomeList("onHomeInfoChanged");
        LogUtil.d("StateHelper", "onHomeInfoChanged() called with: hid = [" + homeId + "]");
    }


    @Override
    public void onHomeNotice(int homeId, int action, String content) {
        LogUtil.d("StateHelper", "onHomeNotice() called with: hid = [" + homeId + "], action = [" + action + "], obj = [" + content + "]");
        try {
            // Notices for any home other than the current one are dropped; an exception from this
            // lookup or from parsing below is caught at the end of the method.
            if (homeId != AppHelper.getCurrentHome().getHomeId()) {
                LogUtil.d("StateHelper", "不是当前家庭的业务通知，丢弃  onHomeNotice() called with: hid = [" + homeId + "], action = [" + action + "], obj = [" + content + "]");
                return;
            }
            // Action 1 posts holder 22239 without data, action 2 parses a SensorNotifyBean, action
            // 7 parses a DeviceMode; any other action value is ignored.
            if (action == 1) {
                EventBus.getDefault().post(CacheKeys.createHolder(22239));
            } else if (action == 2) {//传感器
                if (TextUtils.isEmpty(content)) {
                    LogUtil.d("StateHelper", "业务通知的内容为null,丢弃 onHomeNotice() called with: hid = [" + homeId + "], action = [" + action + "], obj = [" + content + "]");
                    return;
                }
                // A sensor event with code 10 is posted only when parsing yields a bean; malformed
                // JSON ends in the catch below.
                SensorNotifyBean sensorNotifyBean = GsonHelper.fromJson(content, SensorNotifyBean.class);
                if (sensorNotifyBean != null) {
                    SensorNotifyEvent sensorNotifyEvent = new SensorNotifyEvent(10);
                    sensorNotifyEvent.setData(sensorNotifyBean);
                    EventBus.getDefault().post(sensorNotifyEvent);
                }
            }else if(action == 7){
                // The parsed DeviceMode is posted as it is, under code 10 like the sensor event
                // but in a different event class.
                DeviceMode  deviceMode = GsonHelper.fromJson(content, DeviceMode.class);
                DeviceModeEvent deviceModeEvent = new DeviceModeEvent(10);
                deviceModeEvent.setData(deviceMode);
                EventBus.getDefault().post(deviceModeEvent);
            }
        } catch (Exception e) {
            // Exceptions stop here and are only printed, so the callback always returns normally.
            e.printStackTrace();
        }
    }


    @Override
    public void onHomeRemoved(int homeId, String homeName) {
        LogUtil.d("StateHelper", "onHomeRemoved() called with: hid = [" + homeId + "]");
        requestHomeList("onHomeRemoved");
    }


    @Override
    public void onInformIRCode(int modelId, int keyCode, String keyData) {
        // Only the key code and key data reach the event; the model id is not attached.
        IrCodeEvent irCodeEvent = new IrCodeEvent(80001);
        irCodeEvent.setCode(keyCode);
        irCodeEvent.setCodeData(keyData);
        EventBus.getDefault().post(irCodeEvent);
    }


    @Override
    public void onMQTTConnected(int type) {
        LogUtil.d("StateHelper", "onMQTTConnected() called with: serverType = [" + type + "]");
        // An int is stored in the "device_mmkv_key" MMKV store under the current edge cache key,
        // and 0 is used when nothing is stored.
        String cacheKeyAll = CacheKeys.getEdgeCurrentCacheKey();
        int gatewayIndex = (Integer) MMKVUtil.get("device_mmkv_key", cacheKeyAll, 0);
        // Example: with 3 stored and type 0 the toast shows and the key is removed, so the next
        // connect reads 0 and shows nothing; a nonzero type leaves the stored value in place.
        if (gatewayIndex != 0 && type == 0) {
            AppUtil.showToast(App.getInstance().getString(R.string.x0460));
            MMKVUtil.remove("device_mmkv_key", cacheKeyAll);
        }
        // Connect and disconnect post the same event class with the server type as data and are
        // told apart by their codes.
        MqttConnectionEvent mqttConnectionEvent = new MqttConnectionEvent(80004);
        mqttConnectionEvent.setData(type);
        EventBus.getDefault().post(mqttConnectionEvent);
    }


    @Override
    public void onMQTTDisconnect(int serverType) {
        LogUtil.d("StateHelper", "onMQTTDisconnect() called with: serverType = [" + serverType + "]");
        MqttConnectionEvent connectionEvent = new MqttConnectionEvent(8005);
        connectionEvent.setData(serverType);
        EventBus.getDefault().post(connectionEvent);
    }


    @Override
    public void onMemberAdded(int mid, String name) {
        LogUtil.d("StateHelper", "onMemberAdded() called with: id = [" + mid + "]");
        // Member events use code 6 for added with the id, 3 for changed with a parsed NotifyBean,
        // and 5 for removed with the id.
        MemberEvent memberEvent = new MemberEvent(6);
        memberEvent.setData(mid);
        EventBus.getDefault().post(memberEvent);
    }


    @Override
    public void onMemberDataChanged(int mid, String content) {
        LogUtil.d("StateHelper", "onMemberDataChanged() called with: id = [" + mid + "], content = [" + content + "]");
        try {
            // The change content is JSON; nothing is posted if it parses to null, and a parse
            // failure is caught and printed.
            NotifyBean notifyBean = GsonHelper.fromJson(content, NotifyBean.class);
            if (notifyBean != null) {
                MemberEvent memberEvent = new MemberEvent(3);
                memberEvent.setData(notifyBean);
                EventBus.getDefault().post(memberEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMemberRemoved(int mid, String content) {
        LogUtil.d("StateHelper", "onMemberRemoved() called with: id = [" + mid + "], content = [" + content + "]");
        try {
            MemberEvent memberEvent = new MemberEvent(5);
            memberEvent.setData(mid);
            EventBus.getDefault().post(memberEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMeshDisconnect() {
        LogUtil.d("StateHelper", "onMeshDisconnect() called");
        // Like a gateway login, a mesh disconnect posts code 108 without an id list.
        EventHolder holder = CacheKeys.createHolder(108);
        holder.source = "#StateHelper.onDeviceLogin";
        EventBus.getDefault().post(holder);
    }


    @Override
    public void onMeshInform(int address, int opcode, byte[] params) {
        LogUtil.d("StateHelper", "onMeshInform() called with: address = [" + address + "], opcode = [" + AppHelper.formatLocale(Locale.ENGLISH, "0x%04x", opcode) + "], 十进制=" + opcode + " params = [" + Arrays.toString(params) + "]");
        // The device is found by comparing each cached device's local id with the mesh address,
        // only among devices whose getMainDeviceId() is 0.
        List<DeviceModel> devicesList = SYSdk.getCacheInstance().getDeviceList();
        DeviceModel deviceForMeshAddr = null;
        // The loop does not break, so if two cached devices match, the later one in the list is
        // used.
        for(int i = 0; i < devicesList.size(); i++){
            if(devicesList.get(i).getLocaDid() == address && devicesList.get(i).getMainDeviceId() == 0){
                deviceForMeshAddr = devicesList.get(i);
            }
        }
        if (deviceForMeshAddr != null) {
            LogUtil.d("StateHelper", "onMeshInform() called with:did=[" + deviceForMeshAddr.getDeviceId() + "] address = [" + address + "], opcode = [" + AppHelper.formatLocale(Locale.ENGLISH, "0x%04x", opcode) + "], 十进制=" + opcode + " params = [" + Arrays.toString(params) + "]");
            // Opcode 0x0482 reports from products whose id contains "02050001" return here, before
            // state handling and before the device is marked online.
            if (opcode == 0x0482 && deviceForMeshAddr.getProductId().contains("02050001")) {
                return;
            }
            // update starts true, so if handleMeshStatus throws, the device is still marked online
            // and the 102 holder is still posted.
            boolean update = true;
            try {
                update = DeviceStateHelper.getInstance().handleMeshStatus(deviceForMeshAddr, opcode, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //处理完mesh的状态上报,设置设备状态为在线
            deviceForMeshAddr.setLocalStatus(1);
            // The local online status is set whatever update is; only the 102 notification depends
            // on it.
            if (update) {
                EventHolder holder = CacheKeys.createHolder(102);
                holder.data = deviceForMeshAddr.getDeviceId();
                holder.source = "#StateHelper.onMeshInform";
                EventBus.getDefault().post(holder);
            }
            LogUtil.d("StateHelper", "onMeshInform() called with:did=[" + deviceForMeshAddr.getDeviceId() + "] address = [" + address + "], opcode = [" + AppHelper.formatLocale(Locale.ENGLISH, "0x%04x", opcode) + "], 十进制=" + opcode + " params = [" + Arrays.toString(params) + "]");
        } else {
            LogUtil.d("StateHelper", "上报未找到当前设备 onMeshInform()  called with: address = [" + address + "], opcode = [" + opcode + "], params = [" + params + "]");
        }
    }


    @Override
    public void onMeshLogin() {
        // Mesh login is only logged; no event is posted.
        LogUtil.d("StateHelper", "onMeshLogin() called");
    }


    @Override
    public void onRoomAdded(int roomId, String roomName) {
        LogUtil.d("StateHelper", "onRoomAdded() called with: rid = [" + roomId + "]");
        requestHomeList("onRoomAdded");
    }


    @Override
    public void onRoomDeviceChanged(int roomId) {
        LogUtil.d("StateHelper", "onRoomDeviceChanged() called with: rid = [" + roomId + "]");
        requestHomeList("onRoomDeviceChanged");
    }


    @Override
    public void onRoomDeviceListChanged() {
        // Only logged; room device changes with a room id go through onRoomDeviceChanged instead.
        LogUtil.d("StateHelper", "onRoomDeviceListChanged() called");
    }


    @Override
    public void onRoomInfoChanged(int roomId, String roomName) {
        LogUtil.d("StateHelper", "onRoomInfoChanged() called with: rid = [" + roomId + "]");
        requestHomeList("onRoomInfoChanged");
    }


    @Override
    public void onRoomListRemoved(List<Integer> shareUrl, String name) {
        LogUtil.d("StateHelper", "onRoomListRemoved() called with: list = [" + shareUrl + "]");
        // The shareUrl list holds the removed room ids, posted as type 10.
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(shareUrl);
        sharedListEvent.setType(10);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onRoomRemoved(int roomId, String roomName) {
        LogUtil.d("StateHelper", "onRoomRemoved() called with: rid = [" + roomId + "]");
        // A single removed room is wrapped as a one-element list; unlike onGroupRemoved, no home
        // list request follows.
        List<Integer> list = new ArrayList<>();
        list.add(roomId);
        DeviceListEvent sharedListEvent = new DeviceListEvent(80001);
        sharedListEvent.setData(list);
        sharedListEvent.setType(10);
        EventBus.getDefault().post(sharedListEvent);
    }


    @Override
    public void onRoomSortChanged() {
        LogUtil.d("StateHelper", "onRoomSortChanged() called");
        EventHolder holder = CacheKeys.createHolder(10006);
        holder.source = "#StateHelper.onRoomSortChanged";
        EventBus.getDefault().post(holder);
    }


    @Override
    public void onTimingChanged(int modelId, List<Timing> timingList) {
        LogUtil.d("StateHelper", "onTimingChanged() called with: modelId = [" + modelId + "], timings = [" + timingList + "]");
        // TimingEvent code 3 carries the timing list, and the model id is set separately as data.
        TimingEvent event = new TimingEvent(3, timingList);
        event.setData(modelId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUserDiffLogin() {
        LogUtil.d("StateHelper", "onUserDiffLogin() called " + BaseActionActivity.getRunningState(App.getInstance()));
        // In the foreground the plain message is shown; otherwise the app name is prepended to it.
        String loginOtherAt = BaseActionActivity.isAppForeground() ? App.getInstance().getString(R.string.global_tip_other_device_login) :
                App.getAppName(App.getInstance()) + App.getInstance().getString(R.string.global_tip_other_device_login);
        AppUtil.showToast(loginOtherAt);
        // The session is torn down right after the toast.
        exitLoginState();
    }

    @Override
    public void onUserInfoChanged() {
        LogUtil.d("StateHelper", "onUserInfoChanged() called");
        // Code 22006 is posted without data.
        EventBus.getDefault().post(CacheKeys.createHolder(22006));
    }

    @Override
    public void onUserNotice(MessageNotice messageNotice) {
        LogUtil.d("StateHelper", "onUserNotice() called with: messageNotice = [" + messageNotice + "]");
        // A null notice is ignored.
        if(messageNotice == null) return;

        try {
            // Checked notices post only 22300; other notices post a source-type-specific event and
            // then always 22301, e.g. source type 4 gives 22304 then 22301, and type 1 from
            // another home gives only a home list request and 22301.
            if(messageNotice.getIsCheck() == 1){
                EventHolder holder = CacheKeys.createHolder(22300);
                holder.data = messageNotice;
                EventBus.getDefault().post(holder);
            }else{
                if(messageNotice.getSourceType() == 1 || messageNotice.getSourceType() == 2){
                    // If getMessageData() returns null, the dereference throws, the catch ends
                    // processing, and 22301 is not posted.
                    if(messageNotice.getMessageData().getHId() == SYSdk.getCacheInstance().getCurrentHomeId()) {
                        EventHolder holder = CacheKeys.createHolder(22303);
                        holder.data = messageNotice;
                        EventBus.getDefault().post(holder);
                    }
                    requestHomeList("onUserNotice");
                }else if (messageNotice.getSourceType() == 3 || messageNotice.getSourceType() == 4 || messageNotice.getSourceType() == 5){
                    EventHolder holder = CacheKeys.createHolder(22304);
                    holder.data = messageNotice;
                    EventBus.getDefault().post(holder);
                }else if (messageNotice.getSourceType() == 6){
                    requestHomeList("onUserNotice");
                }
                EventHolder holder = CacheKeys.createHolder(22301);
                holder.data = messageNotice;
                EventBus.getDefault().post(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserOverdue() {
        LogUtil.d("StateHelper", "onUserOverdue() called " + BaseActionActivity.getRunningState(App.getInstance()));
        // The flow is the same as onUserDiffLogin but uses a different message resource.
        String loginOtherAt = BaseActionActivity.isAppForeground() ? App.getInstance().getString(R.string.x0155) :
                App.getAppName(App.getInstance()) + App.getInstance().getString(R.string.x0155);
        AppUtil.showToast(loginOtherAt);
        exitLoginState();
    }

    @Override
    public void onWisdomAdded(long wid, String name) {
        LogUtil.d("StateHelper", "onWisdomAdded() called with: wid = [" + wid + "]");
        // Added, changed and info-changed wisdoms all post code 22017 without data, so receivers
        // cannot tell them apart.
        EventBus.getDefault().post(CacheKeys.createHolder(22017));
    }


    @Override
    public void onWisdomChanged(long wid, String name) {
        LogUtil.d("StateHelper", "onWisdomChanged() called with: wid = [" + wid + "]");
        EventBus.getDefault().post(CacheKeys.createHolder(22017));
    }


    @Override
    public void onWisdomInfoChanged(long wid, String name) {
        LogUtil.d("StateHelper", "onWisdomInfoChanged() called with: wid = [" + wid + "]");
        EventBus.getDefault().post(CacheKeys.createHolder(22017));
    }


    @Override
    public void onWisdomRemoved(long wid, String name) {
        LogUtil.d("StateHelper", "onWisdomRemoved() called with: wid = [" + wid + "]");
        // Code 22022 carries the removed wid to all receivers.
        EventHolder holder = CacheKeys.createHolder(22022);
        holder.data = wid;
        EventBus.getDefault().post(holder);
        WisdomModel.WisdomBean wisdomBean = WisdomCacheManager.getInstance().getWisdomBean();
        // When no bean is cached the current wid is 0, so removing wid 0 also matches; e.g. cached
        // wid 5 and removed wid 5 post the DataEvent.
        int currentWisdom = wisdomBean != null ? (int) wisdomBean.getWid() : 0;
        if (currentWisdom == wid) {
            DataEvent dataEvent = new DataEvent(80001);
            dataEvent.setData(wid);
            EventBus.getDefault().post(dataEvent);
        }
    }


    @Override
    public void onWisdomTimingAdded(long wid, String json) {
        LogUtil.d("StateHelper", "onWisdomTimingAdded() called with: l = [" + wid + "], s = [" + json + "]");
        try {
            // The add, change and remove timing callbacks are identical: each posts the parsed
            // NotifyBean as WisdomTimingEvent 80001, so only the bean's contents can tell them
            // apart.
            NotifyBean timerBean = GsonHelper.fromJson(json, NotifyBean.class);
            if (timerBean != null) {
                WisdomTimingEvent eventMessage = new WisdomTimingEvent(80001);
                eventMessage.setData(timerBean);
                EventBus.getDefault().post(eventMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWisdomTimingChanged(long wid, String json) {
        LogUtil.d("StateHelper", "onWisdomTimingChanged() called with: l = [" + wid + "], s = [" + json + "]");
        try {
            // Same handling as onWisdomTimingAdded.
            NotifyBean timerBean = GsonHelper.fromJson(json, NotifyBean.class);
            if (timerBean != null) {
                WisdomTimingEvent eventMessage = new WisdomTimingEvent(80001);
                eventMessage.setData(timerBean);
                EventBus.getDefault().post(eventMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onWisdomTimingRemoved(long wid, String json) {
        LogUtil.d("StateHelper", "onWisdomTimingRemoved() called with: l = [" + wid + "], s = [" + json + "]");
        try {
            // Same handling as onWisdomTimingAdded.
            NotifyBean timerBean = GsonHelper.fromJson(json, NotifyBean.class);
            if (timerBean != null) {
                WisdomTimingEvent eventMessage = new WisdomTimingEvent(80001);
                eventMessage.setData(timerBean);
                EventBus.getDefault().post(eventMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the login and offline callbacks before their events are posted, and does nothing
     * for ids that are not in the SDK cache.
     */
    private void updateCameraStatus(int did) {
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(did);
        if (deviceModel != null) {
            String productId = deviceModel.getProductId();

            // keep the cached camera status in sync with the device status
            if (productId != null && (
                    productId.contains("01070001")
                            || productId.contains("01070002")
                            || productId.contains("01070003"))) {
                // Device status 1 maps to 1 and any other value, e.g. 2, maps to 0; entries are
                // keyed by the device MAC, not the device id.
                CameraInfoManager.getInstance().getCameraInfo(deviceModel.getDeviceMac())
                        .setStatus(deviceModel.getDeviceStatus() == 1 ? 1 : 0);
            }
        }
    }

    private void exitLoginState() {
        // The order matters: stored login data is removed, all activities are finished and both
        // caches are emptied before the login screen starts.
        LogUtil.d("StateHelper", "exitLoginState() called " + BaseActionActivity.getRunningState(App.getInstance()));
        //清空本地登陆缓存数据
        SPUtil.remove(App.getInstance(), "data_logined_cache");
        AppManager.getInstance().finishAllActivities();
        WisdomCacheManager.getInstance().release();
        DataCacheManager.getInstance().clear();

        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // The intent starts from the Application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

}
