/*
 * Sets up the whole app at startup, but only in the main process, and then handles app-wide
 * EventBus messages. onCreate stores the static instance and a main-thread handler, picks a
 * resource server when no data login is cached, starts SYSdk, and builds the
 * product-code-to-manifest map through initDeviceManifest and addManifest. It then registers one
 * StateHelper with every SDK listener, configures LoadSir, and listens for a local broadcast that
 * restarts the mesh service. The three onEventMainThread overloads turn message notices,
 * device-list requests and message ids into dialogs or SDK calls. Static helpers such as
 * getInstance and getVersionName rely on onCreate having run in the main process.
 */
package com.dradafen.iot;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.domain.DomainUtils;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.event.DeviceListEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.StateHelper;
import com.dradafen.iot.loadsir.EmptyBindDeviceCallback;
import com.dradafen.iot.loadsir.EmptyCallback;
import com.dradafen.iot.loadsir.EmptySecurityCallback;
import com.dradafen.iot.loadsir.EmptyUpgradeCallback;
import com.dradafen.iot.loadsir.ErrorCallback;
import com.dradafen.iot.loadsir.LoadingCallback;
import com.dradafen.iot.loadsir.TimeoutCallback;
import com.dradafen.iot.manager.brand.BrandManager;
import com.dradafen.iot.manifest.BleRemoteControlManifest;
import com.dradafen.iot.manifest.EdgeManifest;
import com.dradafen.iot.manifest.IRControlManifest;
import com.dradafen.iot.manifest.camera.CameraManifest;
import com.dradafen.iot.manifest.gateway.CWDownLightGatewayManifest;
import com.dradafen.iot.manifest.gateway.CWRGBDownLightGatewayManifest;
import com.dradafen.iot.manifest.gateway.DuplexGatewayManifest;
import com.dradafen.iot.manifest.gateway.GatewayManifest;
import com.dradafen.iot.manifest.gateway.GatewayMeasureManifest;
import com.dradafen.iot.manifest.gateway.NightLightGatewayManifest;
import com.dradafen.iot.manifest.gateway.SmartGatewayManifest;
import com.dradafen.iot.manifest.gateway.SmartRouterManifest;
import com.dradafen.iot.manifest.home_devices.ThermostatManifest;
import com.dradafen.iot.manifest.light.AromaLightManifest;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifest;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifestV2;
import com.dradafen.iot.manifest.light.DLTLightManifest;
import com.dradafen.iot.manifest.light.FanLightManifest;
import com.dradafen.iot.manifest.light.Fanlmp2Manifest;
import com.dradafen.iot.manifest.light.FlushMountManifest;
import com.dradafen.iot.manifest.light.LampManifest;
import com.dradafen.iot.manifest.light.StripLightManifest;
import com.dradafen.iot.manifest.light.SwanLampManifest;
import com.dradafen.iot.manifest.light.TopLightAuxManifest;
import com.dradafen.iot.manifest.light.TopLightManifest;
import com.dradafen.iot.manifest.light.ToshibaTopLightManifest;
import com.dradafen.iot.manifest.light.WifiCurtainManifest;
import com.dradafen.iot.manifest.light.ble.BleCWBulbManifest;
import com.dradafen.iot.manifest.light.ble.BleCWRGBBulbManifest;
import com.dradafen.iot.manifest.light.ble.BleTopLightManifest;
import com.dradafen.iot.manifest.light.ble.CWDownLightManifest;
import com.dradafen.iot.manifest.light.ble.CWDownLightManifestV2;
import com.dradafen.iot.manifest.light.ble.CWLightStripManifest;
import com.dradafen.iot.manifest.light.ble.CWLightStripManifestV2;
import com.dradafen.iot.manifest.light.ble.CWMagneticLightManifest;
import com.dradafen.iot.manifest.light.ble.CWRGBDownLightManifest;
import com.dradafen.iot.manifest.light.ldws.LDWSDeskLampManifest;
import com.dradafen.iot.manifest.light.nvc.LDWSTopLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCChandelierLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCDeskLampManifest;
import com.dradafen.iot.manifest.light.nvc.NVCEuropeLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCFanLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCPanelLightManifest;
import com.dradafen.iot.manifest.light.nvc.NVCTopLightManifest;
import com.dradafen.iot.manifest.light.wifi.CWLightManifest;
import com.dradafen.iot.manifest.light.wifi.CWRGBBulbManifest;
import com.dradafen.iot.manifest.lock.DoorLockManifest;
import com.dradafen.iot.manifest.music.MusicBackgroundManifest;
import com.dradafen.iot.manifest.panel.Control8KeyManifest;
import com.dradafen.iot.manifest.panel.WallPanel8KeyManifest;
import com.dradafen.iot.manifest.screen.SmartScreenManifest;
import com.dradafen.iot.manifest.sensor.DoorSensorManifest;
import com.dradafen.iot.manifest.sensor.HumanSensorManifest;
import com.dradafen.iot.manifest.sensor.HumiditySensorManifest;
import com.dradafen.iot.manifest.sensor.IlluminationSensorManifest;
import com.dradafen.iot.manifest.sensor.SoSSensorManifest;
import com.dradafen.iot.manifest.sensor.WaterDetectSensorManifest;
import com.dradafen.iot.manifest.sensor.WindowSensorManifest;
import com.dradafen.iot.manifest.socket.GBSocketManifest;
import com.dradafen.iot.manifest.socket.SocketManifest;
import com.dradafen.iot.manifest.socket.SocketMeasureManifest;
import com.dradafen.iot.manifest.socket.WallPlugMeasureManifest;
import com.dradafen.iot.manifest.switchs.SmartBreakerManifest;
import com.dradafen.iot.manifest.switchs.SwitchManifest;
import com.dradafen.iot.manifest.switchs.WirelessSwitch2Manifest;
import com.dradafen.iot.manifest.switchs.WirelessSwitch3Manifest;
import com.dradafen.iot.manifest.switchs.WirelessSwitchManifest;
import com.dradafen.iot.manifest.switchs.ZeroFireSwitch2Manifest;
import com.dradafen.iot.manifest.switchs.ZeroFireSwitch3Manifest;
import com.dradafen.iot.manifest.switchs.ZeroFireSwitchManifest;
import com.dradafen.iot.manifest.vrv.VrvAirControlManifest;
import com.dradafen.iot.receiver.LanguageReceiver;
import com.dradafen.iot.ui.dialog.MessageDialog;
import com.dradafen.iot.update.UpdateManager;
import com.dradafen.iot.view.device.camera.CameraInfoManager;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.resource.MsgLimitParameter;
import com.dradafen.smart.bean.result.BrandResult;
import com.dradafen.smart.bean.result.MessageNotice;
import com.dradafen.smart.common.LogUtil;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.device.pid.BrandType;
import com.dradafen.smart.manager.model.DeviceModel;
import com.telink.sig.mesh.light.MeshService;
import com.telink.sig.mesh.util.TelinkLog;
import com.tencent.mmkv.MMKV;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.OnDeviceInfoChangeListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends Application implements OnDeviceInfoChangeListener {

    /**
     * Set only inside the main-process branch of onCreate, so it stays null in any other process
     * of the app. Code that dereferences it, such as getVersionName, would throw
     * NullPointerException there or before onCreate.
     */
    private static App instance;


    /**
     * Returns the object stored by onCreate, with no lazy creation, so the result is null until
     * onCreate has run in the main process.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Assigned only by initAppServerResourceAddress. That runs at startup only when no data login
     * is cached, so this returns null until it is called.
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Always holds the same entry of ResourceUrls.urls that was last passed to
     * SYSdk.setResourceServer, so callers of getResourceUrl see the server the SDK was told to
     * use.
     */
    private String resourceUrl;

    /**
     * Kept for the application's lifetime so the receiver registered for ACTION_LOCALE_CHANGED in
     * onCreate stays reachable.
     */
    private LanguageReceiver languageReceiver;

    /**
     * Reads versionName for this package from PackageManager. If the lookup throws
     * NameNotFoundException, the initial empty string is returned. The method is synchronized on
     * the App class and requires instance to be set.
     */
    public static synchronized String getVersionName() {
        String version = "";
        try {
            PackageInfo packageInfo = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This log is written before the process check, so it appears once for every process that
        // creates the Application.
        Log.d("App", "onCreate() called" + this);
        // All setup below is skipped outside the main process. In those processes instance,
        // mainHandler, the SDK and the EventBus registration are all left unset.
        if (isMainProcess()) {
            instance = this;
            // new Handler() binds to the calling thread's looper. onCreate runs on the main
            // thread, so this handler posts to the main thread, the same as the fallback built in
            // updateDeviceListDelayed.
            mainHandler = new Handler();
            LogUtil2.init("com.ledvance.smart", isDebugMode());
            // Runs only on API levels above O_MR1, that is 28 and up. It makes the
            // PackageParser$Package(String) constructor accessible and sets
            // ActivityThread.mHiddenApiWarningShown to true through reflection, which stops the
            // platform from showing its hidden-API warning dialog. Each step has its own catch, so
            // a failure only logs and startup goes on.
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                try {
                    Class.forName("android.content.pm.PackageParser$Package")
                            .getDeclaredConstructor(String.class)
                            .setAccessible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Class<?> cls = Class.forName("android.app.ActivityThread");
                    Method activityThreadMethod = cls.getDeclaredMethod("currentActivityThread");
                    activityThreadMethod.setAccessible(true);
                    Object activityThreadObject = activityThreadMethod.invoke(null);
                    Field filed = cls.getDeclaredField("mHiddenApiWarningShown");
                    filed.setAccessible(true);
                    filed.setBoolean(activityThreadObject, true);
                } catch (Exception e) {
                    LogUtil2.e("App", e.getMessage());
                }
            }
            // Storage is set up in this order before anything reads cached values. SpUtil.mode is
            // set before isDataLogined reads through SpUtil a few lines below.
            org.litepal.LitePalApplication.initialize(this);
            SpUtil.mode = 1;
            MMKV.initialize(this);
            UpdateManager.getInstance().checkUpdate();
            // One try block covers the resource server, language, SDK init, country resources,
            // mesh init and the message limit. An exception at any step skips the remaining steps
            // in the block, but onCreate still goes on to build manifests and register listeners.
            try {
                // A resource server is chosen by country only when the cached data-login flag is
                // false. Otherwise resourceUrl stays null.
                if (!isDataLogined()) {
                    initAppServerResourceAddress();
                }
                // The language is handed to the SDK before SYSdk.init is called.
                SYSdk.setLanguage(BitUtil.getLanguage(this));
                SYSdk.init(this, "https://iot.vendor.example", "iot.vendor.example", isDebugMode());
                // initCountryResource runs only when the NVC brand name is not the string "LDWS".
                if (!BrandType.NVC.getName().equals("LDWS"))
                    initCountryResource();
                SYSdk.getSigMeshInstance().init(this);
                LogUtil2.i("App", "syMesh init() called with onCreate");
                // Turns on SDK message limiting with an interval range of 20 to 50 and a limit
                // time of 100. Limit logging follows isDebugMode, which returns false.
                MsgLimitParameter parameter = new MsgLimitParameter();
                parameter.setLimitEnable(true);
                parameter.setIntervalMax(50);
                parameter.setIntervalMin(20);
                parameter.setLimitTime(100);
                parameter.setLimitLog(isDebugMode());
                SYSdk.setMsgLimit(parameter);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            // Runs outside the try block, so manifests are registered even if SDK setup above
            // threw. The brand list from BrandManager may still be empty at this point. In that
            // case addManifest keys everything under the default brand prefix, and
            // initSupportVendorsWithBrandList can rebuild the map later.
            initDeviceManifest();
            // The same StateHelper object is registered with all twelve SDK listener registrations
            // below, so every home, room, device, wisdom, timing, user, group, mesh, resource,
            // member and IR status callback reaches one place.
            StateHelper stateHelper = new StateHelper();
            SYSdk.getHomeInstance().registerHomeStatusListener(stateHelper);
            SYSdk.getRoomInstance().registerRoomStatusListener(stateHelper);
            SYSdk.getDeviceInstance().registerDeviceStatusListener(stateHelper);
            SYSdk.getWisdomInstance().registerWisdomStatusListener(stateHelper);
            SYSdk.getTimingManagerInstance().registerTimingChangeListener(stateHelper);
            SYSdk.getUserInstance().registerUserStatusListener(stateHelper);
            SYSdk.getGroupInstance().registerGroupStatusListener(stateHelper);
            SYSdk.getSigMeshInstance().registerSigMeshStatusListener(stateHelper);
            SYSdk.getResourceManager().registerResourceStatusListener(stateHelper);
            SYSdk.getMemberInstance().registerMemberStatusListener(stateHelper);
            SYSdk.getWisdomInstance().registerWisdomTimingStatusListener(stateHelper);
            SYSdk.getIRDevicePlugin().registerIRStatusListener(stateHelper);
            // Registration enables the three onEventMainThread overloads. ThreadMode.MAIN delivers
            // them on the main thread whatever thread posts the event.
            EventBus.getDefault().register(this);
            // ActivityHolder is registered before any activity starts, so its getTopActivity, used
            // when event 22300 shows a dialog, can see every activity.
            registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
            registerActivityLifecycleCallbacks(com.manridy.applib.common.AppManager.getInstance());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            languageReceiver = new LanguageReceiver();
            registerReceiver(languageReceiver, intentFilter);
            // The service receiver is registered with LocalBroadcastManager, so only broadcasts
            // sent through the same in-process manager reach it.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(createServiceReceiver(), createServiceFilter());
            // TelinkLog.ENABLE is assigned here and again a few lines below. The later false wins,
            // so Telink logging stays off whatever isDebugMode returns. UDP and TCP logging are
            // also switched off.
            com.telink.sig.mesh.util.TelinkLog.ENABLE = isDebugMode();
            LogUtil.LOG_UDP = false;
            LogUtil.LOG_TCP = false;
            TelinkLog.ENABLE = false;
            // Registers seven LoadSir callbacks globally and makes LoadingCallback the default, so
            // pages registered with LoadSir later start in the loading state. commit applies this
            // builder as the global configuration.
            com.kingja.loadsir.core.LoadSir.Builder builder = new com.kingja.loadsir.core.LoadSir.Builder();
            builder.addCallback(new ErrorCallback());
            builder.addCallback(new LoadingCallback());
            builder.addCallback(new EmptyCallback());
            builder.addCallback(new EmptyUpgradeCallback());
            builder.addCallback(new EmptyBindDeviceCallback());
            builder.addCallback(new TimeoutCallback());
            builder.addCallback(new EmptySecurityCallback());
            builder.setDefaultCallback(LoadingCallback.class);
            builder.commit();
            CameraInfoManager.getInstance().init(this);
        }

    }

    /**
     * Matches only the custom action "ACTION_SERVICE_DESTROY", the one action the receiver from
     * createServiceReceiver acts on.
     */
    protected IntentFilter createServiceFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SERVICE_DESTROY");
        return filter;
    }

    protected BroadcastReceiver createServiceReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Without this guard, a null action would make the String switch below throw
                // NullPointerException.
                if (intent.getAction() == null)
                    return;
                String action = intent.getAction();

                //noinspection SwitchStatementWithoutDefaultBranch
                switch (action) {
                    case "ACTION_SERVICE_DESTROY":
                        // From API 26, starting a service while the app may be in the background
                        // needs startForegroundService. Older versions use plain startService.
                        // Either way MeshService is started again after a destroy broadcast.
                        if (android.os.Build.VERSION.SDK_INT >= 26) {
                            context.startForegroundService(new Intent(context,
                                    MeshService.class));
                        } else {
                            context.startService(new Intent(context, MeshService.class));
                        }
                        break;
                }
            }
        };
    }


    /**
     * Finds the process whose pid matches this one and compares its name, ignoring case, with the
     * fixed package string. An empty name, no match, or any exception counts as the main process,
     * so setup still runs. A process name with a ':' suffix, as Android gives secondary processes,
     * does not match and returns false. If getRunningAppProcesses returns null, the loop throws,
     * and the catch returns true.
     */
    public boolean isMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            String appName = "";
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    appName = info.processName;
                    break;
                }
            }
            if (TextUtils.isEmpty(appName))
                return true;
            return "com.ledvance.smart".equalsIgnoreCase(appName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Starts an asynchronous fetch of the country resource list; both of its callbacks only log.
     * The country restore below does not wait for that fetch. It reapplies the SDK's current
     * country code only when the data-login flag is true and the code is non-empty.
     */
    public void initCountryResource() {
        SYSdk.getResourceManager().getCountryResourceList(new ResultCallBack() {
            @Override
            public void onError(String code, String msg) {
                LogUtil2.i("App", "onError() called with: s = [" + code + "], s1 = [" + msg + "]");
            }

            @Override
            public void onSuccess(Object resourceInfos) {
                LogUtil2.i("App", "onSuccess() called with: resourceInfos 获取成功");
            }
        });

        boolean isDataLogined = isDataLogined();
        String currentCountryCode = SYSdk.getResourceManager().getCurrentCountryCode();
        if (isDataLogined && !TextUtils.isEmpty(currentCountryCode)) {
            SYSdk.getResourceManager().setCurrentCountry(currentCountryCode);
        }

    }

    /**
     * Reads the boolean "data_logined_cache", defaulting to false. Any exception from the read,
     * for example a ClassCastException if a different type was stored under the key, also gives
     * false. It goes through instance, so it must run after onCreate sets it.
     */
    private boolean isDataLogined() {
        boolean isDataLogin = false;
        try {
            isDataLogin = (boolean) SpUtil.get(instance, "data_logined_cache", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDataLogin;
    }

    /**
     * Normally created in onCreate. updateDeviceListDelayed builds one on the main looper if this
     * is still null.
     */
    private Handler mainHandler;

    /**
     * After a 1000 ms delay, posts an EventMessage from CacheKeys.createHolder(20000) tagged with
     * a source string. It delivers nothing itself; subscribers to that message act on it. Each
     * call posts its own delayed message, so three quick calls give three posts.
     */
    public void updateDeviceListDelayed() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventMessage eventMessage = CacheKeys.createHolder(20000);
                eventMessage.source = "REQUEST_HOME_LIST HomeFragment # initVariables";
                EventBus.getDefault().post(eventMessage);
                LogUtil2.i("App", "updateDeviceList run() called");
            }
        }, 1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        // Handles four codes. 22300 shows a confirm dialog, 22302 only logs, 22303 shows a
        // message, and 22304 hides it. Any other code is ignored.
        switch (eventMessage.what) {
            case 22300: {
                MessageNotice messageNotice = (MessageNotice) eventMessage.data;
                // A null notice ends the handler at once with an error log.
                if (messageNotice == null) {
                    LogUtil2.e("App", "processMessageNotice notice==null");
                    return;
                }
                LogUtil2.i("App", "event listener = [" + eventMessage.toString() + "]");
                try {
                    // A dialog needs a live window, so it is shown only when ActivityHolder has a
                    // top activity that is neither finishing nor destroyed. Otherwise the notice
                    // is dropped after an error log.
                    Activity topActivity = ActivityHolder.getInstance().getTopActivity();
                    if (topActivity == null) {
                        LogUtil2.e("AppMessageHelper", "processMessageNotice activity==null");
                        break;
                    }
                    if (topActivity.isFinishing() || topActivity.isDestroyed()) {
                        LogUtil2.e("AppMessageHelper", "processMessageNotice activity.isFinishing()||activity.isDestroyed()");
                        break;
                    }
                    // The id is read once, so the confirm and cancel callbacks both report the
                    // same messageId along with the notice to AppMessageHelper.
                    long messageId = messageNotice.getMessageData().getMessageId();
                    MessageDialog dialog = new MessageDialog(topActivity, messageNotice.getMessageData().getTitle(), messageNotice.getMessageData().getMsgContent(), value-> AppMessageHelper.handleConfirm(messageNotice, messageId, value), value-> AppMessageHelper.handleCancel(messageNotice, messageId, value));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 22302:
                LogUtil2.i("App", "event listener = [" + eventMessage.toString() + "]");
                break;
            case 22303:
                LogUtil2.i("App", "event listener = [" + eventMessage.toString() + "]");
                try {
                    // The cast sits inside the try, so a wrong data type is caught and printed
                    // instead of reaching EventBus.
                    MessageNotice data = (MessageNotice) eventMessage.data;
                    if (data == null) {
                        LogUtil2.e("App", "processMessageNotice notice==null");
                        return;
                    }
                    AppMessageHelper.showMessage(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 22304:
                LogUtil2.i("App", "event listener = [" + eventMessage.toString() + "]");
                try {
                    MessageNotice data = (MessageNotice) eventMessage.data;
                    if (data == null) {
                        LogUtil2.e("App", "processMessageNotice notice==null");
                        return;
                    }
                    AppMessageHelper.hideMessage(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthChanged(boolean discharge) {

    }

    @Override
    public void onDeviceDeleted(int deviceId) {

    }

    @Override
    public void onNameChanged(int deviceId) {

    }

    /**
     * Looks up the cached device by id, then the camera info stored under that device's MAC, and
     * sets isEncrypt to 1 or 0. If either lookup returns null, nothing changes.
     */
    @Override
    public void onEncryptChanged(int deviceId, boolean encrypt) {
        DeviceModel deviceForId = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (deviceForId == null) {
            return;
        }
        EZDeviceInfo ezDeviceInfo = CameraInfoManager.getInstance().getDeviceInfo(deviceForId.getDeviceMac());
        if (ezDeviceInfo != null)
            ezDeviceInfo.setIsEncrypt(encrypt ? 1 : 0);
    }

    /**
     * Returns a constant false, so every setting taken from it in onCreate stays off: LogUtil2
     * debug, SDK debug, message-limit logging and Telink logging.
     */
    public boolean isDebugMode() {
        return false;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil2.e("App", "---------------onLowMemory---------------");
    }

    /**
     * Builds the manifest map again and passes it to the SDK. addManifest reads BrandManager's
     * brand list at call time, so calling this after brands load keys manifests by real brand
     * codes instead of the default prefix.
     */
    public void initSupportVendorsWithBrandList() {
        Log.d("App", "initSupportVendorsWithBrandList() called");
        initDeviceManifest();
    }

    /**
     * With exactly one URL, that URL is used. With three, the domain flag for the uppercased
     * country code picks one. "US" selects urls[1], "DE" selects urls[2], "CN" in any letter case
     * selects urls[0], and any other flag falls back to urls[1]. For example, flag "DE" sets both
     * the SDK server and resourceUrl to urls[2]. Any other array length sets nothing and leaves
     * resourceUrl unchanged. The "US" and "DE" checks are case-sensitive.
     */
    public void initAppServerResourceAddress() {
        String countryCode = BitUtil.getCountryCode(this).toUpperCase();
        LogUtil2.i("App", "initAppServerResourceAddress() called countryCode=" + countryCode);
        String[] urls = ResourceUrls.urls;
        if (urls.length == 1) {
            SYSdk.setResourceServer(urls[0]);
            resourceUrl = ResourceUrls.urls[0];
        } else if (urls.length == 3) {
            String domainFlag = DomainUtils.getDomainFlag(countryCode);
            LogUtil2.i("App", "initAppServerResourceAddress() called domainFlag=" + domainFlag);
            if ("US".equals(domainFlag)) {
                SYSdk.setResourceServer(ResourceUrls.urls[1]);
                resourceUrl = ResourceUrls.urls[1];
            } else if ("DE".equals(domainFlag)) {
                SYSdk.setResourceServer(ResourceUrls.urls[2]);
                resourceUrl = ResourceUrls.urls[2];
            } else if ("CN".equalsIgnoreCase(domainFlag)) {
                SYSdk.setResourceServer(ResourceUrls.urls[0]);
                resourceUrl = ResourceUrls.urls[0];
            } else {
                SYSdk.setResourceServer(ResourceUrls.urls[1]);
                resourceUrl = ResourceUrls.urls[1];
            }
        }
        LogUtil2.i("App", "initAppServerResourceAddress() called urlResource=[" + resourceUrl + "]");
    }

    /**
     * Resolves the application's label resource id to a string. Any failure returns null, for
     * example a labelRes of 0 when the label is not a resource, which makes getString throw.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a fresh map of key to manifest and hands the whole map to the SDK in one call. Each
     * key is a brand prefix followed by the ten-character product code. With no brands loaded,
     * "0101000101" becomes "00090101000101". Several product codes share a manifest class, but
     * each addManifest call gets its own instance.
     */
    public static void initDeviceManifest() {
        LogUtil2.i("App", "initDeviceManifest() called");
        Map<String, BaseDeviceManifest> manifests = new HashMap<>();
        addManifest(manifests, "0101000101", new GBSocketManifest());
        addManifest(manifests, "0201000101", new GBSocketManifest());
        addManifest(manifests, "0401000202", new GatewayManifest());
        addManifest(manifests, "0101000202", new SocketManifest());
        addManifest(manifests, "0401000401", new GatewayMeasureManifest());
        addManifest(manifests, "0101000402", new SocketMeasureManifest());
        addManifest(manifests, "0101000502", new WallPlugMeasureManifest());
        addManifest(manifests, "0103000102", new SwitchManifest());
        addManifest(manifests, "0103000901", new SmartBreakerManifest());
        addManifest(manifests, "0202000101", new WirelessSwitchManifest());
        addManifest(manifests, "0202000201", new WirelessSwitch2Manifest());
        addManifest(manifests, "0202000301", new WirelessSwitch3Manifest());
        addManifest(manifests, "0202000501", new SoSSensorManifest());
        addManifest(manifests, "0203000101", new ZeroFireSwitchManifest());
        addManifest(manifests, "0203000201", new ZeroFireSwitch2Manifest());
        addManifest(manifests, "0203000301", new ZeroFireSwitch3Manifest());
        addManifest(manifests, "0104000101", new TopLightManifest());
        addManifest(manifests, "0204000101", new BleTopLightManifest());
        addManifest(manifests, "0104000401", new CWLightManifest());
        addManifest(manifests, "0204000401", new BleCWBulbManifest());
        addManifest(manifests, "0104000501", new LampManifest());
        addManifest(manifests, "0104000A01", new StripLightManifest());
        addManifest(manifests, "0104000B01", new SwanLampManifest());
        addManifest(manifests, "0104000C01", new FlushMountManifest());
        addManifest(manifests, "0104000D01", new ToshibaTopLightManifest());
        addManifest(manifests, "0104000E01", new CWRGBBulbManifest());
        addManifest(manifests, "0204000E01", new BleCWRGBBulbManifest());
        addManifest(manifests, "0104000F01", new DLTLightManifest());
        addManifest(manifests, "0104001001", new TopLightAuxManifest());
        addManifest(manifests, "0204001101", new CWRGBDownLightManifest());
        addManifest(manifests, "0404001101", new CWRGBDownLightGatewayManifest());
        addManifest(manifests, "0204001201", new CWDownLightManifest());
        addManifest(manifests, "0404001201", new CWDownLightGatewayManifest());
        addManifest(manifests, "0204001301", new CWMagneticLightManifest());
        addManifest(manifests, "0104001401", new ColorfulLightStripManifest());
        addManifest(manifests, "0104001402", new ColorfulLightStripManifestV2());
        addManifest(manifests, "0104001501", new NVCTopLightManifest());
        addManifest(manifests, "0404001601", new NightLightGatewayManifest());
        addManifest(manifests, "0104001701", new NVCEuropeLightManifest());
        addManifest(manifests, "0104001801", new NVCChandelierLightManifest());
        addManifest(manifests, "0204001901", new CWLightStripManifest());
        addManifest(manifests, "0204002001", new CWLightStripManifestV2());
        addManifest(manifests, "0204002103", new CWDownLightManifestV2());
        addManifest(manifests, "0104001A01", new NVCDeskLampManifest());
        addManifest(manifests, "0104001B01", new NVCPanelLightManifest());
        addManifest(manifests, "0104001C01", new StripLightManifest());
        addManifest(manifests, "0104001D01", new LDWSDeskLampManifest());
        addManifest(manifests, "0104001E01", new LDWSTopLightManifest());
        addManifest(manifests, "0105000101", new WifiCurtainManifest());
        addManifest(manifests, "0205000101", new WifiCurtainManifest());
        addManifest(manifests, "0107000101", new CameraManifest());
        addManifest(manifests, "0107000201", new CameraManifest());
        addManifest(manifests, "0107000301", new CameraManifest());
        addManifest(manifests, "0109000101", new FanLightManifest());
        addManifest(manifests, "0109000201", new AromaLightManifest());
        addManifest(manifests, "0109000401", new Fanlmp2Manifest());
        addManifest(manifests, "0109000501", new WallPanel8KeyManifest());
        addManifest(manifests, "0209000501", new WallPanel8KeyManifest());
        addManifest(manifests, "0109000601", new NVCFanLightManifest());
        addManifest(manifests, "020C000201", new BleRemoteControlManifest());
        addManifest(manifests, "070D000101", new MusicBackgroundManifest());
        addManifest(manifests, "070E000101", new SmartScreenManifest());
        addManifest(manifests, "040E000101", new SmartScreenManifest());
        addManifest(manifests, "040F000101", new SmartRouterManifest());
        addManifest(manifests, "0206000101", new DoorLockManifest());
        addManifest(manifests, "0410000101", new SmartGatewayManifest());
        addManifest(manifests, "0208000101", new HumanSensorManifest());
        addManifest(manifests, "0208000201", new HumiditySensorManifest());
        addManifest(manifests, "0208000301", new DoorSensorManifest());
        addManifest(manifests, "0208000601", new WaterDetectSensorManifest());
        addManifest(manifests, "0208000701", new WindowSensorManifest());
        addManifest(manifests, "0208100101", new IlluminationSensorManifest());
        addManifest(manifests, "020A000901", new ThermostatManifest());
        addManifest(manifests, "010A000B01", new VrvAirControlManifest());
        addManifest(manifests, "0111000101", new EdgeManifest());
        addManifest(manifests, "010A000A01", new IRControlManifest());
        addManifest(manifests, "0209000701", new Control8KeyManifest());
        addManifest(manifests, "0412000101", new DuplexGatewayManifest());
        SYSdk.getResourceManager().initDeviceManifest(manifests);
    }


    // Registers the manifest under every known brand code, or under the default brand code 9 when no brands are loaded
    private static void addManifest(Map<String, BaseDeviceManifest> manifests, String productCode, BaseDeviceManifest manifest) {
        List<BrandResult.BrandBean> brandBeans = BrandManager.getInstance().getBrandList();
        if (brandBeans == null||brandBeans.isEmpty()) {
            // Formatting with Locale.ENGLISH keeps ASCII hex digits whatever the device locale is.
            // "%04x" of 9 gives "0009".
            String productIdStr = AppHelper.formatLocale(Locale.ENGLISH, "%04x", 9);
            manifests.put(productIdStr + productCode, manifest);
        } else {
            // The same manifest instance is stored under every brand code. If two brands share a
            // code, the second put just overwrites the entry with the same object.
            for (int i = 0; i < brandBeans.size(); i++) {
                manifests.put(brandBeans.get(i).getBrandCode() + productCode, manifest);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceListEvent event) {
        // Only code 80001 is handled. It requests the home list with argument 0, and
        // HomeListCallback receives the original event. Exceptions from the request are only
        // printed.
        if (event.getCode() == 80001) {
            try {
                SYSdk.getHomeInstance().getHomeList(0, new HomeListCallback(event));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvent dataEvent) {
        // Only type 80001 is handled. The data is cast to long, so anything that is not a Long
        // throws ClassCastException. That exception is caught and printed, and AppMessageHelper is
        // not called.
        if (dataEvent.getType() == 80001) {
            try {
                long messageId = (long) dataEvent.getData();
                AppMessageHelper.handleMessageId(messageId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
