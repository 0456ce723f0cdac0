// Stand-in for the maker's SDK: its static entry point; every manager works on the in-memory cloud (Cloud).
package com.dradafen.sdk;

import android.content.Context;

import com.dradafen.sdk.cache.CacheManager;
import com.dradafen.sdk.common.CommonManager;
import com.dradafen.sdk.device.DeviceManager;
import com.dradafen.sdk.device.IRDevicePlugin;
import com.dradafen.sdk.home.HomeManager;
import com.dradafen.sdk.home.group.GroupManager;
import com.dradafen.sdk.home.member.MemberManager;
import com.dradafen.sdk.home.room.RoomManager;
import com.dradafen.sdk.resource.MsgLimitParameter;
import com.dradafen.sdk.resource.ResourceManager;
import com.dradafen.sdk.sigmesh.SigMeshManager;
import com.dradafen.sdk.timing.TimingManager;
import com.dradafen.sdk.user.UserManager;
import com.dradafen.sdk.wisdom.WisdomManager;
import com.dradafen.smart.common.LogUtil;

public final class SYSdk {
    private static final CacheManager CACHE = new CacheManager();
    private static final HomeManager HOME = new HomeManager();
    private static final RoomManager ROOM = new RoomManager();
    private static final DeviceManager DEVICE = new DeviceManager();
    private static final GroupManager GROUP = new GroupManager();
    private static final WisdomManager WISDOM = new WisdomManager();
    private static final TimingManager TIMING = new TimingManager();
    private static final UserManager USER = new UserManager();
    private static final MemberManager MEMBER = new MemberManager();
    private static final CommonManager COMMON = new CommonManager();
    private static final ResourceManager RESOURCE = new ResourceManager();
    private static final SigMeshManager SIG_MESH = new SigMeshManager();
    private static final IRDevicePlugin IR = new IRDevicePlugin();

    private static String language;
    private static String resourceServer;
    private static MsgLimitParameter msgLimit;
    private static boolean tcpEnable = true;
    private static boolean udpEnable = true;

    private SYSdk() {
    }

    /** (Re)loads the in-memory cloud from the data file (system property dradafen.sdk.data). */
    public static void init(Context context, String serverUrl, String mqttHost, boolean debug) {
        Cloud.reset();
        RESOURCE.setServer(serverUrl, mqttHost);
        LogUtil.DEBUG = debug;
    }

    public static void setLanguage(String language) { SYSdk.language = language; }
    public static void setResourceServer(String url) { resourceServer = url; }
    public static void setMsgLimit(MsgLimitParameter parameter) { msgLimit = parameter; }
    public static void setDebug(boolean debug) { LogUtil.DEBUG = debug; }
    public static boolean tcpEnable() { return tcpEnable; }
    public static boolean udpEnable() { return udpEnable; }
    public static void setTcpEnable(boolean enable) { tcpEnable = enable; }
    public static void setUdpEnable(boolean enable) { udpEnable = enable; }

    public static CacheManager getCacheInstance() { return CACHE; }
    public static HomeManager getHomeInstance() { return HOME; }
    public static RoomManager getRoomInstance() { return ROOM; }
    public static DeviceManager getDeviceInstance() { return DEVICE; }
    public static GroupManager getGroupInstance() { return GROUP; }
    public static WisdomManager getWisdomInstance() { return WISDOM; }
    public static TimingManager getTimingManagerInstance() { return TIMING; }
    public static TimingManager getTimerManager() { return TIMING; }
    public static UserManager getUserInstance() { return USER; }
    public static MemberManager getMemberInstance() { return MEMBER; }
    public static CommonManager getCommonInstance() { return COMMON; }
    public static ResourceManager getResourceManager() { return RESOURCE; }
    public static SigMeshManager getSigMeshInstance() { return SIG_MESH; }
    public static IRDevicePlugin getIRDevicePlugin() { return IR; }
}
