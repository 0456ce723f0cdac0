// Stand-in for the maker's SDK: the in-memory cloud behind SYSdk, loaded from the JSON file named by the system property dradafen.sdk.data.
package com.dradafen.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.device.OnDeviceStatusListener;
import com.dradafen.sdk.home.room.OnRoomStatusListener;
import com.dradafen.smart.bean.ProductItemBean;
import com.dradafen.smart.bean.request.RemoteBind;
import com.dradafen.smart.bean.result.MessageInfo;
import com.dradafen.smart.bean.result.ResourceInfo;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.dradafen.smart.manager.model.CountDownModel;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupDevice;
import com.dradafen.smart.manager.model.GroupModel;
import com.dradafen.smart.manager.model.HomeLimier;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.RoomModel;
import com.dradafen.smart.manager.model.UserModel;
import com.dradafen.smart.manager.model.VirtualDevice;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * Holds the account, homes, rooms, devices, groups, automations, countdowns, members, messages
 * and cameras of one data file. Managers answer from it and change it; answers and listener
 * events are posted to the main looper, as the real SDK delivers them.
 */
public final class Cloud {
    public static final String DATA_PROPERTY = "dradafen.sdk.data";
    public static final String DEFAULT_DATA = "stubs/data/sample.json";

    /** Unknown device, group, home, room, member or message id. */
    public static final String ERR_NOT_FOUND = "10155";
    /** Unknown automation (SceneBindActivity closes on it). */
    public static final String ERR_NO_WISDOM = "10164";
    /** A remote key without bindings (Control8KeyActivity passes over it). */
    public static final String ERR_NO_BIND = "10196";
    /** The message was handled before (UserMessageFragment marks it). */
    public static final String ERR_HANDLED = "10144";
    /** No running countdown (DeviceControlModel drops its copy). */
    public static final String ERR_NO_COUNTDOWN = "22132";
    /** The device is offline, so the command times out. */
    public static final String ERR_OFFLINE = "102";
    /** The user is not an admin of the home or the device. */
    public static final String ERR_NO_PERMISSION = "10403";
    /** Wrong account or password. */
    public static final String ERR_LOGIN = "10001";

    private static final String TAG = "SYSdkCloud";
    public static final Gson GSON = new Gson();
    private static Data data;
    private static final Map<Class<?>, List<Object>> LISTENERS = new HashMap<>();
    private static int depth;

    private Cloud() {
    }

    /** The data file's contents. Unknown JSON keys are ignored, missing ones keep the defaults. */
    public static class Data {
        public Account user = new Account();
        public int currentHomeId;
        public String countryCode = "";
        public boolean mqttConnected = true;
        public String latestAppVersion;
        public int messageIgnoreStatus;
        public HomeLimier homeLimit;
        public List<HomeModel> homes = new ArrayList<>();
        public List<RoomModel> rooms = new ArrayList<>();
        public List<DeviceModel> devices = new ArrayList<>();
        public List<GroupModel> groups = new ArrayList<>();
        public List<VirtualDevice> virtualDevices = new ArrayList<>();
        public List<WisdomModel> wisdoms = new ArrayList<>();
        public List<CountDownModel> countDowns = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<MessageInfo> messages = new ArrayList<>();
        public List<Camera> cameras = new ArrayList<>();
        public List<RemoteBind> remoteBinds = new ArrayList<>();
        public List<ResourceInfo> countries = new ArrayList<>();
        public List<ProductItemBean> products = new ArrayList<>();
        /** Device-scoped JSON kept for the app: custom scenes, DIY modes, remote bindings. */
        public Map<String, String> store = new HashMap<>();
    }

    public static class Account {
        public int userId;
        public String account;
        public String password;
        public String nickName;
    }

    public static class Member {
        public int mid;
        public int homeId;
        public String account;
        public String nickName;
        /** 1 admin, 9 member. */
        public int authType;
    }

    /** A camera of the camera cloud; its serial is the mac of its device. */
    public static class Camera {
        public String mac;
        public String name;
        public int status;
        public int isEncrypt;
        public int defence;
        public int alarmSoundMode;
        public String algorithmValue;
    }

    // ---------------------------------------------------------------- loading and delivery

    public static synchronized Data data() {
        if (data == null) load();
        return data;
    }

    /** Reads the data file (again); the registered listeners stay. */
    public static synchronized void load() {
        String path = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
        Data d = null;
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            d = GSON.fromJson(reader, Data.class);
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + path + ": " + e);
        }
        data = d != null ? d : new Data();
        long now = System.currentTimeMillis();
        for (CountDownModel countDown : data.countDowns) {
            if (countDown.getTargetTime() == 0) countDown.setTargetTime(now + countDown.getRemainSeconds() * 1000L);
        }
        if (home(data.currentHomeId) == null) data.currentHomeId = firstHomeId();
    }

    /** Reads the data file and forgets the listeners of an earlier start (SYSdk.init calls it). */
    public static synchronized void reset() {
        LISTENERS.clear();
        load();
    }

    public static synchronized <L> void register(Class<L> type, L listener) {
        List<Object> list = LISTENERS.computeIfAbsent(type, k -> new ArrayList<>());
        if (listener != null && !list.contains(listener)) list.add(listener);
    }

    /** Calls every listener of the type on the main thread. */
    public static <L> void fire(Class<L> type, Consumer<L> call) {
        List<Object> list;
        synchronized (Cloud.class) {
            list = new ArrayList<>(LISTENERS.getOrDefault(type, new ArrayList<>()));
        }
        post(() -> {
            for (Object listener : list) call.accept(type.cast(listener));
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void ok(ResultCallBack<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    public static void fail(ResultCallBack<?> callback, String code, String msg) {
        if (callback != null) post(() -> callback.onError(code, msg));
    }

    /** A detached copy, so that the app's changes reach the cloud only through calls. */
    public static <T> T copy(T value, Class<T> type) {
        return GSON.fromJson(GSON.toJson(value), type);
    }

    // ---------------------------------------------------------------- lookups

    public static UserModel user() {
        return GSON.fromJson(GSON.toJson(data().user), UserModel.class);
    }

    /** A home the user belongs to (not one only invited to). */
    public static HomeModel home(int homeId) {
        for (HomeModel home : data().homes) {
            if (home.getHomeId() == homeId && !home.isInvited()) return home;
        }
        return null;
    }

    public static List<HomeModel> homes() {
        List<HomeModel> list = new ArrayList<>();
        for (HomeModel home : data().homes) {
            if (home.isInvited()) continue;
            home.setHomeCurrent(home.getHomeId() == data.currentHomeId ? 1 : 0);
            home.setRoomCount(rooms(home.getHomeId()).size());
            home.setDeviceCount(devices(home.getHomeId()).size());
            list.add(home);
        }
        return list;
    }

    private static int firstHomeId() {
        List<HomeModel> homes = homes();
        return homes.isEmpty() ? 0 : homes.get(0).getHomeId();
    }

    /** The user is the owner or an admin of the home. */
    public static boolean isHomeAdmin(int homeId) {
        HomeModel home = home(homeId);
        return home != null && (home.getUserType() == 0 || home.getUserType() == 1);
    }

    public static List<RoomModel> rooms(int homeId) {
        List<RoomModel> list = new ArrayList<>();
        for (RoomModel room : data().rooms) {
            if (room.getHomeId() == homeId) {
                if (room.getRoomType() == 1) list.add(0, room); else list.add(room);
            }
        }
        return list;
    }

    public static RoomModel room(int roomId) {
        for (RoomModel room : data().rooms) {
            if (room.getRoomId() == roomId && home(room.getHomeId()) != null) return room;
        }
        return null;
    }

    public static List<DeviceModel> devices(int homeId) {
        List<DeviceModel> list = new ArrayList<>();
        for (DeviceModel device : data().devices) {
            if (device.getHomeId() == homeId) list.add(device);
        }
        return list;
    }

    /** A device of any home the user belongs to. */
    public static DeviceModel device(int deviceId) {
        for (DeviceModel device : data().devices) {
            if (device.getDeviceId() == deviceId && home(device.getHomeId()) != null) return device;
        }
        return null;
    }

    public static List<GroupModel> groups(int homeId) {
        List<GroupModel> list = new ArrayList<>();
        for (GroupModel group : data().groups) {
            if (group.getHomeId() == homeId) list.add(group);
        }
        return list;
    }

    public static GroupModel group(int groupId) {
        for (GroupModel group : data().groups) {
            if (group.getGroupId() == groupId && home(group.getHomeId()) != null) return group;
        }
        return null;
    }

    public static WisdomModel wisdom(long wid) {
        for (WisdomModel wisdom : data().wisdoms) {
            if (wisdom.getWisdom() != null && wisdom.getWisdom().getWid() == wid
                    && home(wisdom.getWisdom().getHid()) != null) return wisdom;
        }
        return null;
    }

    /** Runs the move when the room is one of the home's and the user administers the home. */
    public static void moveToRoom(int homeId, int roomId, Runnable move, ResultCallBack<Integer> callback) {
        RoomModel room = room(roomId);
        if (room == null || room.getHomeId() != homeId) {
            fail(callback, ERR_NOT_FOUND, "room " + roomId + " not found");
        } else if (!isHomeAdmin(homeId)) {
            fail(callback, ERR_NO_PERMISSION, "no permission");
        } else {
            move.run();
            ok(callback, roomId);
            fire(OnRoomStatusListener.class, l -> l.onRoomDeviceChanged(roomId));
        }
    }

    public static boolean isOnline(DeviceModel device) {
        return device.getDeviceStatus() == 1 || device.getLocalStatus() == 1;
    }

    // ---------------------------------------------------------------- device state

    /**
     * Runs control commands on a device the way its firmware would: "onoff"/"onoffN" set the
     * attribute "status"/"statusN" (value 2 toggles), "onoff_all" sets all of them, "onoff_multi"
     * sets the selected keys (chars 0-7 select, chars 8-15 give the values), "set_lightness_temp"
     * sets "lightness" (high 16 bits) and "temp" (low 16 bits), any other "set_x" sets "x", and
     * other keys are stored as they are. Then it reports the new state and runs the automations
     * whose conditions the change meets.
     */
    public static void apply(DeviceModel device, Map<String, String> cmds) {
        Map<String, String> attrs = device.getDeviceAttrs();
        Map<String, String> before = new HashMap<>(attrs);
        Set<String> written = new HashSet<>();
        for (Map.Entry<String, String> cmd : cmds.entrySet()) {
            String key = cmd.getKey();
            String value = cmd.getValue();
            if ("onoff_all".equals(key)) {
                for (String attr : new ArrayList<>(attrs.keySet())) {
                    if (attr.matches("status\\d?")) set(attrs, written, attr, value);
                }
                set(attrs, written, "status", value);
            } else if ("onoff_multi".equals(key)) {
                for (int i = 0; value != null && i < 8 && i + 8 < value.length(); i++) {
                    if (value.charAt(i) == '1') set(attrs, written, "status" + (i + 1), String.valueOf(value.charAt(i + 8)));
                }
            } else if (key.matches("onoff\\d?")) {
                set(attrs, written, "status" + key.substring(5), value);
            } else if ("set_lightness_temp".equals(key) && value != null && value.matches("-?\\d+")) {
                long v = Long.parseLong(value) & 0xffffffffL;
                set(attrs, written, "lightness", String.valueOf(v >>> 16));
                set(attrs, written, "temp", String.valueOf(v & 0xffff));
            } else {
                set(attrs, written, key.startsWith("set_") ? key.substring(4) : key, value);
            }
        }
        fire(OnDeviceStatusListener.class, l -> l.onDeviceStatusInform(device.getDeviceId()));
        runAutomations(device, before, written);
    }

    private static void set(Map<String, String> attrs, Set<String> written, String attr, String value) {
        if ("2".equals(value) && attr.startsWith("status")) value = "1".equals(attrs.get(attr)) ? "0" : "1";
        attrs.put(attr, value);
        written.add(attr);
    }

    private static void runAutomations(DeviceModel device, Map<String, String> before, Set<String> written) {
        for (WisdomModel wisdom : new ArrayList<>(data().wisdoms)) {
            WisdomModel.WisdomBean bean = wisdom.getWisdom();
            if (bean == null || bean.getHid() != device.getHomeId() || bean.getOnoff() != 1 || bean.getWisdomType() == 1) continue;
            boolean triggered = false;
            boolean all = true;
            for (WisdomCondition condition : wisdom.getWisdomConditions()) {
                if (condition.getConditionType() != 2) continue;
                DeviceModel conditionDevice = device(condition.getId());
                String name = condition.getConditionName();
                String now = conditionDevice == null ? null : conditionDevice.getDeviceAttrs().get(name);
                String wanted = condition.getConditionValue();
                boolean holds = now != null && (wanted == null || wanted.isEmpty() || wanted.equals(now));
                all &= holds;
                if (condition.getId() == device.getDeviceId() && written.contains(name) && holds
                        && ("bedge".equals(condition.getAppointment()) || !Objects.equals(before.get(name), now))) {
                    triggered = true;
                }
            }
            if (triggered && (bean.getAndOr() != 1 || all)) execute(wisdom);
        }
    }

    /** Runs an automation's actions; triggers with a delay run that many seconds later. */
    public static void execute(WisdomModel wisdom) {
        if (depth > 8) return;
        depth++;
        try {
            for (WisdomImplement implement : wisdom.getWisdomImplements()) {
                if (implement.getImplementType() == 3) {
                    WisdomModel other = wisdom(implement.getId());
                    if (other != null && other != wisdom) execute(other);
                    continue;
                }
                List<DeviceModel> targets = new ArrayList<>();
                if (implement.getImplementType() == 2 && device(implement.getId()) != null) {
                    targets.add(device(implement.getId()));
                } else if (implement.getImplementType() == 1 && group(implement.getId()) != null) {
                    for (GroupDevice member : group(implement.getId()).getGroupDeviceList()) {
                        if (device(member.getDid()) != null) targets.add(device(member.getDid()));
                    }
                }
                Map<Integer, Map<String, String>> byDelay = new TreeMap<>();
                for (WisdomTrigger trigger : implement.getTriggers()) {
                    byDelay.computeIfAbsent(trigger.getDelay(), k -> new LinkedHashMap<>()).put(trigger.getName(), trigger.getValue());
                }
                for (Map.Entry<Integer, Map<String, String>> step : byDelay.entrySet()) {
                    Runnable run = () -> {
                        for (DeviceModel target : targets) {
                            if (isOnline(target)) apply(target, step.getValue());
                        }
                    };
                    if (step.getKey() <= 0) run.run();
                    else new Handler(Looper.getMainLooper()).postDelayed(run, step.getKey() * 1000L);
                }
            }
        } finally {
            depth--;
        }
    }

    /** Runs a countdown whose time has come and removes it; the running one stays. */
    public static CountDownModel countDown(int deviceId) {
        for (CountDownModel countDown : new ArrayList<>(data().countDowns)) {
            if (countDown.getDeviceId() != deviceId) continue;
            if (countDown.getTargetTime() > System.currentTimeMillis()) return countDown;
            data.countDowns.remove(countDown);
            DeviceModel device = device(deviceId);
            Map<?, ?> target = countDown.getTarget() == null ? null : GSON.fromJson(countDown.getTarget(), Map.class);
            if (device != null && target != null) {
                Map<String, String> cmds = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : target.entrySet()) cmds.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                apply(device, cmds);
            }
        }
        return null;
    }
}
