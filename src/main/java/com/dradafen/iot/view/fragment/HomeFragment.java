/*
 * Runs the home screen: the current home's name, up to three quick-execute wisdom entries in a
 * three-column grid, and a room tab strip tied to a ViewPager2 of per-room device list pages. Data
 * moves mostly through EventBus. Home-list requests (codes 20000–20002) are throttled on a
 * background thread and then call getHomeList, whose success posts 10006 and 22222; the
 * main-thread handler for 10006 redraws the title, pager and wallpaper. A home switch runs from
 * the dialog item click through switchHome, HomeSwitchCallback and HomeSwitchRefreshCallback, and
 * changingHome blocks list queries until it ends. One Handler carries every delayed task and is
 * cleared in onDestroyView.
 */
package com.dradafen.iot.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.dradafen.iot.common.AppUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.DensityUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.MmkvUtil;
import com.manridy.applib.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradafen.iot.App;
import com.dradafen.iot.auto.DeviceCache;
import com.dradafen.iot.auto.SessionManager;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.auto.listener.HomeStateListener;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.ExecuteStateManager;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.iot.common.WiFiUtil;
import com.dradafen.iot.data.bean.HomeBean;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.event.MenuStateEvent;
import com.dradafen.iot.event.MqttConnectionEvent;
import com.dradafen.iot.event.RefreshEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.AutoConnectHelper;
import com.dradafen.iot.helper.BleDeviceHelper;
import com.dradafen.iot.ui.AppBarStateChangeListener;
import com.dradafen.iot.ui.HomeAddPopupWindow;
import com.dradafen.iot.ui.RoomDeviceMgrPopwindow;
import com.dradafen.iot.ui.dialog.AlertAutoCenterDialog;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.dialog.HomeListDialog;
import com.dradafen.iot.view.addDevice.AddDeviceNewActivity;
import com.dradafen.iot.view.addDevice.qrcode.ScanQRCodeActivity2;
import com.dradafen.iot.view.adpter.AutoHomeAdapter;
import com.dradafen.iot.view.adpter.DevicePagerAdapter;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.iot.view.device.DeviceSortActivity2;
import com.dradafen.iot.view.device.camera.CameraInfoManager;
import com.dradafen.iot.view.home.HomeManagerActivity;
import com.dradafen.iot.view.message.UserMessageActivity;
import com.dradafen.iot.view.room.RoomManagerActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.MessageInfoResult;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.RoomModel;
import com.dradafen.smart.manager.model.UserModel;
import com.dradafen.smart.manager.sigmesh.telink.MeshStorage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, HomeStateListener {
    /**
     * Home title; it is filled from the SDK cache on load, on several events and after a switch.
     */
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * ButterKnife binding created in createView and released in onDestroyView; bound views must
     * not be used after that.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_auto)
    RecyclerView mRvAuto;
    @BindView(R.id.tv_humidity)
    TextView mTvHumidity;
    @BindView(R.id.iv_room_menu)
    ImageView mIvRoomMenu;
    /**
     * Room header row; setAutoList gives it a 15dp top margin when the quick-execute grid is empty
     * and 0dp otherwise.
     */
    @BindView(R.id.ll_head)
    RelativeLayout mRlRoom;
    /**
     * Room tabs, attached to vpDevice in initVariables; setTabsClickable treats its first child as
     * the LinearLayout that holds the tab views.
     */
    @BindView(R.id.ll_rooms)
    TabLayout tabRoom;
    /**
     * Device pager; its pages are cast to DeviceListFragment by the event handler and by
     * getCurrentFragment.
     */
    @BindView(R.id.vp_device)
    ViewPager2 vpDevice;
    @BindView(R.id.srl_container)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Its INVISIBLE state marks edit mode: showMenu hides it, hideMenu shows it again, and the
     * room menu and quick-execute clicks return early while it is hidden.
     */
    @BindView(R.id.tb_title)
    Toolbar mToolbar;
    @BindView(R.id.abl_bar)
    AppBarLayout mAblBar;
    /**
     * Created anew by each showHomeListDialog call; HomeListItemClickListener reaches it through
     * the fragment to dismiss it.
     */
    HomeListDialog homeListDialog;

    @BindView(R.id.rl_auto)
    RelativeLayout mRlAuto;
    @BindView(R.id.rl_auto_edit)
    RelativeLayout mRlAutoEdit;

    /**
     * Quick-execute grid adapter, built in initVariables; its item count decides whether mRlAuto
     * is shown.
     */
    AutoHomeAdapter autoAdapter;
    DevicePagerAdapter homePagerAdapter;
    /**
     * Cached device page; set to page 0 in initVariables and filled again from getCurrentFragment
     * by the menu methods whenever it is null.
     */
    DeviceListFragment deviceListFragment;

    /**
     * Time in ms of the last home-list request; onEventBackThread measures the 200 ms and 15 s
     * windows from it, and both the immediate and the delayed request paths stamp it.
     */
    private long lastRequestTime;
    /**
     * Read by DelayedRefreshTask when it runs, not when it is posted, so a delayed post reports
     * the latest value.
     */
    boolean showNoNetwork = false;
    /**
     * The first MQTT connect event only clears this flag; each later one is treated as a reconnect
     * and triggers a resync.
     */
    boolean firstConnect = true;
    /**
     * True from a home-list item click until the switch or its follow-up list fetch finishes;
     * while it is true, home-list queries are dropped. onRefresh forces it back to false.
     */
    AtomicBoolean changingHome = new AtomicBoolean(false);
    Handler handler = new Handler();
    /**
     * Home the fragment believes it shows; the background getHomeList success compares it with the
     * SDK's current home before redrawing.
     */
    int currentHomeId;
    int currentRoomId;
    AppBarStateChangeListener.State appBarState;//当前AppBer状态
    /**
     * Kept so onDestroy can dismiss the dialog if it is still open.
     */
    AlertAutoCenterDialog autoCenterDialog;

    /**
     * Inflates fragment_home4 and binds the views; the cached user is only logged.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_home4, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        UserModel userModel = SYSdk.getCacheInstance().getUser();
        LogUtil2.d(TAG, "initView() called with:, userModel = [" + userModel + "]");
        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler();
    }

    /**
     * Dismissal errors are caught so super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (autoCenterDialog != null) autoCenterDialog.dismiss();
            if (homeListDialog != null) homeListDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(queryHomeListTask);
        // Passing null drops every pending callback and message, so no throttled query,
        // network-state post, mesh refresh or item reset touches the views after unbind.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        LogUtil2.d(TAG, "onDestroyView() called");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {

        switch (eventMessage.what) {
            // These four codes all redraw the home content; 10006 is what every getHomeList
            // success in this class posts.
            case 10006:
            case 22224:
            case 22225:
            case 22226:
                showHomeContent();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setBackgroundResource(AppHelper.getCurrentWallpaper());
                }
                tvHomeName.setText(SYSdk.getCacheInstance()
                        .getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId())
                        .getHomeName());

                // One page per room plus one, with a floor of 3: 1 room gives count 2 and limit 3,
                // while 5 rooms give limit 6.
                int count = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId()).size() + 1;
                vpDevice.setOffscreenPageLimit(count < 3 ? 3 : count);

                List<Fragment> fragmentList = homePagerAdapter.getFragments();
                List<RoomModel> roomList = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId());

                // Compares each page's room id with the room at the same index for indices 1
                // through size minus 2, for example indices 1 and 2 with 4 pages and 4 rooms. When
                // the sizes differ it is true at once. The adapter is notified in either case.
                boolean isNeedUpdate = false;
                if (fragmentList.size() == roomList.size()) {
                    for (int i = 1; i < fragmentList.size() - 1; i++) {
                        long id = ((DeviceListFragment) fragmentList.get(i)).getRoomId();
                        if (id != roomList.get(i).getRoomId()) {
                            isNeedUpdate = true;
                            break;
                        }
                    }
                } else {
                    isNeedUpdate = true;
                }

                LogUtil2.d(TAG, "onEventMainThread() called with: isNeedUpdate=[" + isNeedUpdate + "]");

                homePagerAdapter.notifyDataChanged();

                LogUtil2.d(TAG, "onEventMainThread() called with: DATA_LOAD_HOME vpDevice.getCurrentItem() = [" + vpDevice.getCurrentItem() + "] mAdapter.getCount()=" + homePagerAdapter.getCount());
                // Keeps the current page in range after rooms are removed: with 3 pages left and
                // item 4 selected, it moves to item 2.
                if (vpDevice.getCurrentItem() >= homePagerAdapter.getCount()) {
                    vpDevice.setCurrentItem(homePagerAdapter.getCount() - 1);
                    LogUtil2.d(TAG, "onEventMainThread() called with: DATA_LOAD_HOME vpDevice.setCurrentItem() = [" + (homePagerAdapter.getCount() - 1) + "]");
                }
                break;
            case 22032:
                // The payload is cast to MessageInfoResult; the icon shows "no message" only when
                // the unread count is exactly 0, and a wrong payload type is caught.
                try {
                    MessageInfoResult data = (MessageInfoResult) eventMessage.data;
                    if (data != null && ivMsg != null) {
                        ivMsg.setImageResource(data.getUnReadMessageNum() == 0 ? R.mipmap.ic_no_message : R.mipmap.ic_have_message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 22022:
                // The payload is the wisdom id as a Long. It is removed from the adapter and the
                // cache, and the grid is rebuilt from what remains in the cache so it refills to
                // three entries.
                try {
                    long wisdomId = (Long) eventMessage.data;
                    autoAdapter.removeWisdom(wisdomId);
                    WisdomCacheManager.getInstance().removeDeviceWisdom(wisdomId);
                    setAutoList(WisdomCacheManager.getInstance().getDeviceWisdomList());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 22227:
                // currentHomeId is set before onHomeSwitched so a later background list result
                // matches it. The 20000 that follows has a source without the StateHelper marker,
                // so it takes the immediate path, still subject to the throttles and changingHome.
                try {
                    HomeModel newHome = (HomeModel) eventMessage.data;
                    currentHomeId = newHome.getHomeId();
                    onHomeSwitched(newHome);
                    EventMessage ev = CacheKeys.createHolder(20000);
                    ev.source = "REQUEST_HOME_LIST HomeFragment # SY_HOME_NEED_SWITCH";
                    EventBus.getDefault().post(ev);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 22031:
                tvHomeName.setText(SYSdk.getCacheInstance()
                        .getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId())
                        .getHomeName());
                break;
            case 22033:
                // Reloads the home-page wisdom list from the MMKV JSON; an empty string leaves the
                // grid as it is.
                String json = (String) MmkvUtil.get("auto_mmkv_key",
                        CacheKeys.getUserHomeAutoCacheKey(), "");
                if (!TextUtils.isEmpty(json)) {
                    loadWisdomCache(json);
                }
                break;
        }

    }

    /**
     * Delayed form of the home-list query, posted by the throttles in onEventBackThread. It stops
     * if a home switch is running, stamps lastRequestTime, and on success posts 22222 and then
     * 10006; errors are ignored.
     */
    Runnable queryHomeListTask = new Runnable() {
        @Override
        public void run() {
            if (changingHome.get()) {
                LogUtil2.w(TAG, "queryHomeListRunnable() called with: isChangeHomeNow = [" + changingHome.get() + "] 当前正在切换家庭，暂不查询家庭列表");
                return;
            }
            LogUtil2.d(TAG, "queryHomeListRunnable run() called");
            lastRequestTime = System.currentTimeMillis();
            SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List<HomeModel> homeModels = (List<HomeModel>) o;
                    EventMessage cacheHolder = CacheKeys.createHolder(22222);
                    cacheHolder.source = "#queryHomeListRunnable";
                    EventBus.getDefault().post(cacheHolder);
                    EventMessage homeLoadEvent = CacheKeys.createHolder(10006);
                    homeLoadEvent.source = "#queryHomeListRunnable";
                    EventBus.getDefault().post(homeLoadEvent);
                }

                @Override
                public void onError(String errorCode, String msg) {
                }
            });
        }
    };

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackThread(EventMessage event) {
        switch (event.what) {
            case 22301:
                // 22301 re-requests the message info, which later updates the unread icon through
                // 22032.
                AppHelper.requestMessageInfos(null);
                break;
            case 20000:
            case 20001:
            case 20002:
                // Elapsed time since the last request, used by both throttle windows below.
                long interval = System.currentTimeMillis() - lastRequestTime;
                LogUtil2.d(TAG, this + "REQUEST_HOME_LIST onEventBackThread() called with: event = [" + event + "] interval=[" + interval + "]");

                // Only requests that carry data use the 15 s window: with interval 4000 the query
                // is rescheduled after 11000 ms. Each new request replaces the pending task, so a
                // burst ends in a single query.
                if (event.data != null) {
                    if (interval < 15000) {
                        LogUtil2.w(TAG, "onEventBackThread REQUEST_HOME_LIST 当前请求时间与上次请求时间短于15秒，放弃请求设备列表数据");
                        handler.removeCallbacks(queryHomeListTask);
                        handler.postDelayed(queryHomeListTask, 15000 - interval);
                        return;
                    }
                }

                // Requests within 200 ms of the previous one are collapsed into a single task at
                // the end of that window. An interval of 150 ms schedules it 50 ms later.
                if (interval < 200) {
                    LogUtil2.w(TAG, "onEventBackThread REQUEST_HOME_LIST 当前请求时间与上次请求时间短于200毫秒，放弃请求设备列表数据");
                    handler.removeCallbacks(queryHomeListTask);
                    handler.postDelayed(queryHomeListTask, 200 - interval);
                    return;
                }

                String eventSource = event.source;
                // Requests whose source carries this marker are always deferred 1500 ms, each
                // replacing the one before; the delayed task still checks changingHome when it
                // runs.
                if (eventSource != null && eventSource.contains("REQUEST_HOME_LIST" + " StateHelper#")) {
                    handler.removeCallbacks(queryHomeListTask);
                    handler.postDelayed(queryHomeListTask, 1500);
                } else {
                    if (changingHome.get()) {
                        LogUtil2.w(TAG, "onEventBackThread() called with: isChangeHomeNow = [" + changingHome.get() + "] 当前正在切换家庭，暂不查询家庭列表");
                        return;
                    }

                    // The immediate path stamps the time before the call, so requests that arrive
                    // while it is in flight fall into the throttle windows.
                    lastRequestTime = System.currentTimeMillis();
                    LogUtil2.d(TAG, "onEventBackThread() called getHomeList sourceFrom=" + event.source);
                    SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            List<HomeModel> homeModels = (List<HomeModel>) o;
                            LogUtil2.i(TAG, "deviceList:" + SYSdk.getCacheInstance().getDeviceList().size() + "homeModels:" + homeModels);

                            // If the fragment shows a different home than the SDK's current one
                            // and that home still exists, the redraw is skipped so the visible
                            // home does not change underneath the user; if it no longer exists,
                            // the redraw goes ahead.
                            if (currentHomeId != SYSdk.getCacheInstance().getCurrentHomeId() && AppHelper.isHomeExists(currentHomeId)) {//判断家庭是否存在
                                LogUtil2.d(TAG, "onSuccess() called with: curHomeId = [" + currentHomeId + "] data:curHomeId" + SYSdk.getCacheInstance().getCurrentHomeId());
                                return;
                            }

                            EventBus.getDefault().post(CacheKeys.createHolder(10006));
                            EventBus.getDefault().post(CacheKeys.createHolder(22222));
                        }

                        @Override
                        public void onError(String errorCode, String msg) {

                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MqttConnectionEvent event) {
        switch (event.getType()) {
            case 80003:
                // Offline if either the network is unavailable or MQTT is disconnected; the state
                // is broadcast 4 s later.
                showNoNetwork = !NetworkUtil.isNetworkAvailable(App.getInstance()) || !SYSdk.getResourceManager().getMqttIsConnect();
                postDelayedRefresh(4000);
                break;
            case 8005:
                postDelayedRefresh(4000);
                // After 4 s the connection is checked again; only if MQTT is still down are 108
                // (code 13) and 22222 posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!SYSdk.getResourceManager().getMqttIsConnect()) {
                            EventMessage eventMessage = CacheKeys.createHolder(108);
                            eventMessage.code = 13;
                            eventMessage.source = "#ParserManager ActionType=MQTT DISCONNECT";
                            EventBus.getDefault().post(eventMessage);
                            EventBus.getDefault().post(CacheKeys.createHolder(22222));
                        }
                    }
                }, 4000);
                break;
            case 80004:
                try {
                    showNoNetwork = !NetworkUtil.isNetworkAvailable(App.getInstance()) || !SYSdk.getResourceManager().getMqttIsConnect();
                    // The connected state is broadcast at once, with no delay.
                    postDelayedRefresh(0);
                    if (!firstConnect) {
                        EventBus.getDefault().post(CacheKeys.createHolder(108));
                        //mqtt重连后需要重新查询homepage的数据
                        AppHelper.requestWisdomList(null, false);
                        //mqtt重连成功，刷新状态
                        EventMessage ev = CacheKeys.createHolder(20000);
                        ev.source = "REQUEST_HOME_LIST HomeFragment#EventMqttStateAndNetwork";
                        EventBus.getDefault().post(ev);
                    } else {
                        firstConnect = false;
                    }
                    // Posted on every connect event, so after a reconnect 108 goes out twice: once
                    // above and once here.
                    EventMessage cacheHolder = CacheKeys.createHolder(108);
                    cacheHolder.source = "#HomeFragment.MQTT_CONNECTED";
                    EventBus.getDefault().post(cacheHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only device network availability is checked here, not MQTT; the state is posted after 4
        // s and the mesh auto-connect runs after 1 s.
        showNoNetwork = !NetworkUtil.isNetworkAvailable(App.getInstance());
        postDelayedRefresh(4000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    SYSdk.getSigMeshInstance().autoConnect(false);
                    LogUtil2.d(TAG, "autoConnect() called with onResume");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @OnClick({R.id.iv_msg, R.id.iv_add, R.id.iv_menu, R.id.tv_home_name, R.id.iv_room_menu})
    public void onViewClicked(View view) {
        if (ButtonFastUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_msg:
                openActivity(UserMessageActivity.class, 0);
                break;
            case R.id.iv_menu:
            case R.id.tv_home_name:
                showHomeListDialog();
                break;
            case R.id.iv_add:
                HomeAddPopupWindow addPopupWindow = new HomeAddPopupWindow(getBaseActivity(), v -> {
                    switch (v.getId()) {
                        case R.id.item_1:
                            openActivity(AddDeviceNewActivity.class);
                            break;
                        case R.id.item_2:
                            openActivity(ScanQRCodeActivity2.class);
                            break;
                    }
                });
                addPopupWindow.showAsDropDown(ivAdd);
                break;
            case R.id.iv_room_menu:
                if (mToolbar.getVisibility() == View.INVISIBLE) {
                    //编辑状态不弹出
                    return;
                }
                // The popup needs the host activity both as its context and for the dp conversion
                // below.
                if (getBaseActivity() == null) {
                    return;
                }
                RoomDeviceMgrPopwindow deviceMgrPopwindow = new RoomDeviceMgrPopwindow(getBaseActivity(), v -> {
                    switch (v.getId()) {
                        case R.id.item_room:
                            openRoomManager();
                            break;
                        case R.id.item_device:
                            openDeviceSort();
                            break;
                    }
                });
                // Drops the menu below the room icon, moved 16dp to the left and centred
                // horizontally.
                deviceMgrPopwindow.showAsDropDown(mIvRoomMenu, -DensityUtil.dp2px(getBaseActivity(), 16), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }

    }

    @OnClick(R.id.rl_auto_edit)
    public void onViewClicked() {
        if (!checkNetwork(getContext())) {
            return;
        }
        try {
            autoCenterDialog = new AlertAutoCenterDialog(getContext());
            autoCenterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppHelper.requestMessageInfos(null);
        }
    }

    //===============================================================================初始化数据
    private void initHomeData() {
        // First load of the home list, called from initVariables after showLoading; both callbacks
        // hide the loader. On success the fragment adopts the SDK's current home, clears
        // DeviceCache and posts 10006 and 22222. Mesh auto-connect starts on both success and
        // error when BLE mesh devices exist and it is not already running.
        LogUtil2.d(TAG, "initHomeDataList() called getHomeList");
        SYSdk.getHomeInstance().getHomeList(0, new ResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<HomeModel> homeModels = (List<HomeModel>) o;
                LogUtil2.d(TAG, "initHomeDataList onSuccess() called with: homeModels = [" + homeModels + "]");
                currentHomeId = SYSdk.getCacheInstance().getCurrentHomeId();
                hideLoading();
                DeviceCache.getInstance().clear();
                EventBus.getDefault().post(CacheKeys.createHolder(10006));
                EventBus.getDefault().post(CacheKeys.createHolder(22222));
                if (AppHelper.hasBleMeshDevice() && !AutoConnectHelper.getInstance().isRunning()) {
                    AutoConnectHelper.getInstance().start(context);
                }
                CameraInfoManager.getInstance().refresh(true);

                if (mRefreshLayout != null) {
                    mRefreshLayout.setBackgroundResource(AppHelper.getCurrentWallpaper());
                }

                SessionManager.getInstance().refresh();

            }

            @Override
            public void onError(String errorCode, String msg) {
                LogUtil2.d(TAG, "initHomeDataListonError() called with: s = [" + errorCode + "], s1 = [" + msg + "]");
                hideLoading();
                AppHelper.processNetworkError(errorCode, msg);
                if (AppHelper.hasBleMeshDevice() && !AutoConnectHelper.getInstance().isRunning()) {
                    AutoConnectHelper.getInstance().start(context);
                }
            }
        });
    }


    private void showHomeContent() {
        // The quick-execute row shows only when the adapter has entries. Pager state saving is
        // turned off so the pages are not restored from saved view state and are always rebuilt
        // from the current data.
        try {
            mRlRoom.setVisibility(View.VISIBLE);
            mRlAuto.setVisibility(autoAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
            vpDevice.setVisibility(View.VISIBLE);

            vpDevice.setSaveEnabled(false);
            vpDevice.setSaveFromParentEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMesh() {
        // Fetches the mesh data and switches the mesh SDK to it; errors are only logged.
        SYSdk.getSigMeshInstance().getMesh(new ResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                MeshStorage meshStorage = (MeshStorage) o;
                LogUtil2.d(TAG, "onSuccess() called with: meshStorage = [" + new Gson().toJson(meshStorage) + "]");
                SYSdk.getSigMeshInstance().switchMesh(meshStorage);
                LogUtil2.d(TAG, "autoConnect() called with switchMesh");
            }

            @Override
            public void onError(String errorCode, String msg) {
                LogUtil2.e(TAG, "onError() called with: s = [" + errorCode + "], s1 = [" + msg + "]");
            }
        });
    }

    private void showHomeListDialog() {
        // The item listener holds the fragment for the switch flow; the add button closes the
        // dialog and opens home management.
        homeListDialog = new HomeListDialog(context, AppHelper.getHomeBeanList());
        HomeListItemClickListener clickListener = new HomeListItemClickListener(this);
        View.OnClickListener addClickListener = view -> {
            homeListDialog.dismiss();
            openActivity(HomeManagerActivity.class);
        };
        homeListDialog.setOnItemClickListener(clickListener);
        homeListDialog.setOnClickListener(addClickListener);
        homeListDialog.show();
    }

    /**
     * Last step of a home switch: a fresh home-list fetch. Success and error both post 10006 and
     * 22222 and clear changingHome, so the screen redraws and queries resume even when the fetch
     * fails.
     */
    static class HomeSwitchRefreshCallback implements ResultCallBack {
        private final HomeSwitchCallback callback;

        public HomeSwitchRefreshCallback(HomeSwitchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object o) {
            List<HomeModel> homeModels = (List<HomeModel>) o;
            LogUtil2.i(callback.listener.fragment.TAG, "deviceList:" + SYSdk.getCacheInstance().getDeviceList().size() + "homeModels:" + homeModels);
            callback.listener.fragment.hideLoading();
            EventBus.getDefault().post(CacheKeys.createHolder(10006));
            EventBus.getDefault().post(CacheKeys.createHolder(22222));
            callback.listener.fragment.changingHome.set(false);
        }

        @Override
        public void onError(String errorCode, String msg) {
            AppHelper.processNetworkError(errorCode, msg);
            callback.listener.fragment.hideLoading();
            //家庭列表请求失败也要刷新UI
            EventBus.getDefault().post(CacheKeys.createHolder(10006));
            EventBus.getDefault().post(CacheKeys.createHolder(22222));
            callback.listener.fragment.changingHome.set(false);
        }
    }

    /**
     * Handles the switchHome result. On success it adopts the new home, resets the pager to page 0
     * unless the same home was picked, and fetches the home list again through
     * HomeSwitchRefreshCallback, so changingHome stays set until that fetch ends. On error it
     * clears the flag at once.
     */
    static class HomeSwitchCallback implements ResultCallBack {
        final HomeListItemClickListener listener;
        final HomeBean homeBean;
        final boolean isSameHome;

        public HomeSwitchCallback(HomeListItemClickListener homeListItemClickListener, HomeBean item, boolean isSameHome) {
            listener = homeListItemClickListener;
            homeBean = item;
            this.isSameHome = isSameHome;
        }

        @Override
        public void onSuccess(Object o) {
            listener.fragment.currentHomeId = homeBean.getHomeModel().getHomeId();
            listener.fragment.onHomeSwitched(homeBean.getHomeModel());
            if (isSameHome) {
                //同一个家庭
            } else {
                listener.fragment.vpDevice.setCurrentItem(0);
            }
            SYSdk.getHomeInstance().getHomeList(0, new HomeSwitchRefreshCallback(this));
            CameraInfoManager.getInstance().setCameraPending(false);
            CameraInfoManager.getInstance().refresh(true);
            SessionManager.getInstance().sync();
            SessionManager.getInstance().refresh();
        }

        @Override
        public void onError(String errorCode, String msg) {
            listener.fragment.hideLoading();
            listener.fragment.changingHome.set(false);
            AppHelper.processNetworkError(errorCode, msg);
        }
    }

    /**
     * Starts a home switch from the list dialog; it keeps the fragment so the callbacks can reach
     * its views and flags.
     */
    static class HomeListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        final HomeFragment fragment;

        HomeListItemClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            fragment.homeListDialog.dismiss();
            HomeBean homeBean = (HomeBean) adapter.getItem(position);
            // A null item returns before changingHome is set, so no switch state is left behind.
            if (homeBean == null) {
                return;
            }
            // Computed before the switch, while the SDK still reports the old current home.
            boolean isSameHome = homeBean.getHomeModel().getHomeId() == SYSdk.getCacheInstance().getCurrentHomeId();
            fragment.showLoading(R.string.home_switch_home_ing);
            // Set before switchHome so background home-list requests during the switch are
            // dropped.
            fragment.changingHome.set(true);
            SYSdk.getHomeInstance().switchHome(homeBean.getHomeModel().getHomeId(), new HomeSwitchCallback(this, homeBean, isSameHome));
        }
    }

    /**
     * Shared by the dialog switch path and event 22227: it shows the new home's name, reloads the
     * cached wisdoms, requests the wisdom list again and posts 21003 with data 5000, flag true and
     * empty text, then refreshes the mesh.
     */
    private void onHomeSwitched(HomeModel newHome) {

        tvHomeName.setText(newHome.getHomeName());
        LogUtil2.i(TAG, "切换家庭后设置默认家庭：" + SYSdk.getCacheInstance().getCurrentHomeId());
        String json = (String) MmkvUtil.get("auto_mmkv_key",
                CacheKeys.getUserHomeAutoCacheKey(), "");
        if (!TextUtils.isEmpty(json)) {
            loadWisdomCache(json);
        }
        //家庭切换成功，请求首页列表
        AppHelper.requestWisdomList(null, false);

        EventMessage message = CacheKeys.createHolder(21003);
        message.data = 5000;
        message.flag = true;
        message.text = "";
        EventBus.getDefault().post(message);

        refreshMesh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvent event) {
        switch (event.getType()) {
            case 80003:
                List<WisdomModel> list = (List<WisdomModel>) event.getData();
                List<WisdomModel> homePageList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getWisdom().getSupportHomePage() == 1) {
                        homePageList.add(list.get(i));
                    }
                }
                Gson gson = GsonHelper.getInstance();
                String json = gson.toJson(homePageList);
                MmkvUtil.put("auto_mmkv_key", CacheKeys.getUserHomeAutoCacheKey(),
                        json);
                loadWisdomCache(json);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        switch (event.getType()) {
            case 80001:
                int data = Integer.parseInt(event.getData().toString());
                if (mRefreshLayout != null) {
                    mRefreshLayout.setBackgroundResource(AppHelper.getWallpaperRes(data));
                }
                break;
        }
    }

    // 首页最多展示3个一键执行
    private void setAutoList(List<WisdomModel> wisdomList) {
        // Takes at most the first three entries: a list of 5 shows 3.
        List<WisdomModel> autoList = new ArrayList<>();
        for (int i = 0; i < wisdomList.size(); i++) {
            if (i < 3) {
                autoList.add(wisdomList.get(i));
            }
        }
        autoAdapter.setNewData(autoList);

        // With no entries, the row is hidden and the room header gets a 15dp top margin to fill
        // the gap.
        if (autoList.size() == 0) {
            mRlAuto.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlRoom.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(getBaseActivity(), 15);
            mRlRoom.setLayoutParams(params);
        } else {
            // The edit entry appears only when there are at least 4 wisdoms, that is more than the
            // grid shows: 5 shows it and 3 hides it.
            mRlAutoEdit.setVisibility(wisdomList.size() >= 4 ? View.VISIBLE : View.GONE);
            mRlAuto.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlRoom.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(getBaseActivity(), 0);
            mRlRoom.setLayoutParams(params);
        }

    }

    void removeFromHomePage(String icon, long id) {
        // Sets supportHomePage to 0 on the server first and changes the local state only on
        // success. If the cache has no wisdom with that id, the exception is caught and nothing is
        // removed locally.
        SYSdk.getWisdomInstance().updateWisdomSupportHomePage(id, icon, 0,
                new ResultCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        try {
                            WisdomModel wisdomModel = WisdomCacheManager.getInstance().getWisdomById(id);
                            wisdomModel.getWisdom().setSupportHomePage(0);
                            autoAdapter.removeWisdom(id);
                            WisdomCacheManager.getInstance().removeDeviceWisdom(id);
                            setAutoList(WisdomCacheManager.getInstance().getDeviceWisdomList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String msg) {
                        AppHelper.processNetworkError(errorCode, msg);
                    }
                });
    }

    /**
     * Forwards delete to the current page, looking it up lazily when the cache is empty; the error
     * log runs on every lookup, even when the lookup succeeds.
     */
    public void onMenuDelete() {
        if (deviceListFragment != null) {
            deviceListFragment.onMenuDelete();
        } else {
            deviceListFragment = getCurrentFragment();
            if (deviceListFragment != null) {
                LogUtil2.e(TAG, "onMenuDelete时重新getCurrentFragment，mCurrentFragment=" + deviceListFragment);
                deviceListFragment.onMenuDelete();
            }
            LogUtil2.e(TAG, "deleteDevice时mCurrentFragment==null" + this);
        }
    }

    /**
     * Same lazy lookup as onMenuDelete, forwarding move to the current page.
     */
    public void onMenuMove() {
        if (deviceListFragment != null) {
            deviceListFragment.onMenuMove();
        } else {
            deviceListFragment = getCurrentFragment();
            if (deviceListFragment != null) {
                LogUtil2.e(TAG, "onMenuMove 时重新getCurrentFragment，mCurrentFragment=" + deviceListFragment);
                deviceListFragment.onMenuMove();
            }
            LogUtil2.e(TAG, "onMenuMove时mCurrentFragment==null" + this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LogUtil2.d(TAG, "onRefresh() called with: refreshLayout = [" + refreshLayout + "]");
        if (deviceListFragment != null) {
            deviceListFragment.showMenu();
        }
        //自动尝试连接MESH蓝牙。
        SYSdk.getSigMeshInstance().autoConnect(false);
        LogUtil2.d(TAG, "autoConnect() called with onRefresh");
        // Clearing the flag lets a switch that never finished stop blocking the home-list request
        // posted just below.
        changingHome.set(false);
        EventBus.getDefault().post(CacheKeys.createHolder(22007));

        EventMessage message = CacheKeys.createHolder(20000);
        message.source = "REQUEST_HOME_LIST HomeFragment # onRefresh";
        EventBus.getDefault().post(message);

        EventMessage messageUpdate = CacheKeys.createHolder(22301);
        messageUpdate.source = "MESSAGE_NEED_UPDATE HomeFragment # onRefresh";
        EventBus.getDefault().post(messageUpdate);

        AppHelper.requestWisdomList(null, false);
        refreshMesh();
        // The spinner always stops after 3 s, whether or not the requests have finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 3000);
        if (!SYSdk.getResourceManager().getMqttIsConnect()) {
            SYSdk.getResourceManager().resetMQTT();
        }

        BleDeviceHelper.getInstance().getDeviceStatusByProduct(0, new ResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                LogUtil2.d(TAG, "onSuccess() called with: o = [" + o + "]");
            }

            @Override
            public void onError(String errorCode, String msg) {
                LogUtil2.d(TAG, "onError() called with: s = [" + errorCode + "], s1 = [" + msg + "]");
            }
        });

        CameraInfoManager.getInstance().refresh();
        SessionManager.getInstance().refresh();
    }

    public void setDeviceListEnabled(boolean enabled) {
        if (deviceListFragment != null) {
            deviceListFragment.setListEnabled(enabled);
        }
    }

    private void postDelayedRefresh(int delayMillis) {
        // Each call posts a new task without cancelling earlier ones, so onResume followed by an
        // MQTT event produces two state posts.
        handler.postDelayed(new DelayedRefreshTask(this), delayMillis);
    }

    /**
     * 打开设备排序
     */
    private void openDeviceSort() {
        // Sorting is refused while the current page is in edit mode.
        if (deviceListFragment != null && deviceListFragment.isEditMode()) {
            AppUtil.showToast(R.string.home_page_exit_edit_mode);
            return;
        }
        openActivity(DeviceSortActivity2.class);
    }

    private void openRoomManager() {
        // Needs network access and no active edit mode before room management opens.
        LogUtil2.i(TAG, "iv_room_menu onClick");
        if (!checkNetwork(getContext())) {
            return;
        }
        if (deviceListFragment != null && deviceListFragment.isEditMode()) {
            AppUtil.showToast(R.string.home_page_exit_edit_mode);
            return;
        }
        openActivity(RoomManagerActivity.class);
    }


    @Override
    protected void initListeners() {
        mAblBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        vpDevice.registerOnPageChangeCallback(new PageChangeListener(this));
        autoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps on an item run its wisdom after these checks: fast click, edit mode, a missing
            // item, and an empty action list.
            try {
                if (view.getId() == R.id.item_parent) {
                    if (ButtonFastUtil.isFastDoubleClick(view.getId())) {
                        LogUtil2.d(TAG, "onItemChildClick() called with: 快速点击情景过滤");
                        return;
                    }
                    if (mToolbar.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    WisdomModel wisdom = autoAdapter.getItem(position);
                    if (wisdom == null) {
                        return;
                    }
                    if (wisdom.getWisdomImplements() == null || wisdom.getWisdomImplements().size() == 0) {
                        LogUtil2.e(TAG, "onItemChildClick() called 空的一键执行，不支持执行");
                        AppUtil.showToast(R.string.toast_empty_widom);
                        return;
                    }
                    // Blocked only when both the network check and the WiFi check fail.
                    if (!NetworkUtil.isNetworkAvailable(App.getInstance()) && !WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                        AppUtil.showToast(R.string.http_response_error1);
                        return;
                    }

                    AppHelper.resetState();

                    final View itemView = view.findViewById(R.id.item_parent);
                    View viewMask = view.findViewById(R.id.item_mask);
                    viewMask.setVisibility(View.VISIBLE);
                    ImageView loading = view.findViewById(R.id.item_loading);
                    if (loading != null) {
                        loading.setImageResource(R.mipmap.ic_auto_loading_white);
                        // The 2500 ms spin matches the ItemLoadingTask delay, so the mask, the
                        // spinner and the disabled item all clear together.
                        final RotateAnimation animation = AppUtil.spinOnce(2500);
                        setItemEnabled(itemView, false);
                        loading.startAnimation(animation);
                        handler.postDelayed(new ItemLoadingTask(this, itemView, loading, viewMask), 2500);
                    }

                    // The execute state is set before executeWisdom is called.
                    ExecuteStateManager.getInstance(getContext()).setState(1);
                    SYSdk.getWisdomInstance().executeWisdom(wisdom);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        autoAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            try {
                if (view.getId() == R.id.item_parent) {
                    LogUtil2.d(TAG, "onItemLongClick() called with: adapter = [" + adapter + "], view = [" + view + "], position = [" + position + "]");
                    // A long press asks for confirmation through QuickCancelCallback; returning
                    // true consumes the event so no click follows.
                    new ConfirmDialog(getBaseActivity(), getString(R.string.dialog_msg_cancel_quick), new QuickCancelCallback(this, adapter, position)).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
        SpUtil.put(App.getInstance(), "home_current_rid", 0);
        String json = (String) MmkvUtil.get("auto_mmkv_key",
                CacheKeys.getUserHomeAutoCacheKey(), "");
        if (!TextUtils.isEmpty(json)) {
            loadWisdomCache(json);
        }
    }

    private void setItemEnabled(View itemView, boolean enable) {
        LogUtil2.d(TAG, "setEnable() called with: itemParent = [" + itemView + "], enable = [" + enable + "]");
        itemView.setEnabled(enable);
    }

    @Override
    protected void initVariables() {
        initArguments();
        List<HomeModel> homeModels = AppHelper.getHomeList();
        LogUtil2.i(TAG, "initVariables homeModel=" + SYSdk.getCacheInstance().getCurrentHomeId());
        for (int i = 0; i < homeModels.size(); i++) {
            LogUtil2.i(TAG, "initVariables homeModel=" + homeModels.get(i));
        }

        try {
            homePagerAdapter = new DevicePagerAdapter(getBaseActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        vpDevice.setAdapter(homePagerAdapter);
        // Starting limit only; the 10006 handler recalculates it from the room count.
        vpDevice.setOffscreenPageLimit(4);
        // autoRefresh true makes the mediator rebuild the tabs whenever the adapter reports data
        // changes.
        TabLayoutMediator mediator = new TabLayoutMediator(tabRoom, vpDevice, true, new TabConfigListener(this));
        mediator.attach();

        tabRoom.clearFocus();
        tabRoom.setTabIndicatorFullWidth(false);
        tabRoom.setSelectedTabIndicatorColor(AppHelper.getColor(R.color.text_black));

        autoAdapter = new AutoHomeAdapter(R.layout.item_home_auto, 0, new ArrayList<>());
        mRvAuto.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvAuto.setAdapter(autoAdapter);
        try {
            // The first page's fragment is taken as the current list. Later lookups fall back to
            // getCurrentFragment while it is null.
            deviceListFragment = (DeviceListFragment) homePagerAdapter.getItem(0);
            currentRoomId = deviceListFragment.getRoomId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(App.getInstance().getString(R.string.loading));
        initHomeData();
        showHomeContent();
        // The SDK cache may not hold the current home yet, so a null home gives an empty title.
        HomeModel homeForId = SYSdk.getCacheInstance().getHomeForId(SYSdk.getCacheInstance().getCurrentHomeId());
        tvHomeName.setText(homeForId != null ? homeForId.getHomeName() : "");

        mRefreshLayout.setBackgroundResource(AppHelper.getCurrentWallpaper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMesh();
            }
        }, 3000);
        mIvRoomMenu.setColorFilter(getResources().getColor(R.color.black));
    }

    /**
     * Builds the tag ViewPager2's FragmentStateAdapter gives a page's fragment: item id 3 gives
     * "f3".
     */
    public String makeFragmentTag(int viewId, long id) {
        return "f" + id;
    }

    /**
     * Maps the current page to its adapter item id, builds the tag with makeFragmentTag, and
     * searches the activity's support FragmentManager for it. On a miss it logs every tag present
     * and returns null; exceptions also return null.
     */
    public DeviceListFragment getCurrentFragment() {
        DeviceListFragment currentFragment = null;
        try {
            FragmentManager manager = getBaseActivity().getSupportFragmentManager();
            int rid = (int) homePagerAdapter.getItemId(vpDevice.getCurrentItem());
            String currentTag = makeFragmentTag(vpDevice.getId(), rid);
            currentFragment = (DeviceListFragment) manager.findFragmentByTag(currentTag);
            if (currentFragment == null) {
                LogUtil2.e(TAG, "getCurrentFragment: 时current = null rid=[" + rid + "] vpDevice.getId()=[" + vpDevice.getId() + "]");
                List<Fragment> fragments = manager.getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    LogUtil2.d(TAG, "getCurrentFragment() called currentTag=[" + currentTag + "] i=" + i + "tag=" + fragments.get(i).getTag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.e(TAG, "getCurrentFragment: 时发生异常");
        }
        return currentFragment;
    }

    public ViewPager2 getViewPager() {
        return vpDevice;
    }

    public void hideMenu() {
        // Leaves edit mode by turning refresh, the toolbar, tab clicks and swiping back on. If no
        // page fragment can be found, MenuStateEvent 80001 is posted instead of calling showMenu.
        try {
            mRefreshLayout.setEnableRefresh(true);
            mToolbar.setVisibility(View.VISIBLE);
            setTabsClickable(true);
            if (vpDevice != null) {
                vpDevice.setUserInputEnabled(true);
            } else {
                LogUtil2.e(TAG, "vpDevice==null" + this);
            }
            if (deviceListFragment != null) {
                deviceListFragment.showMenu();
            } else {
                deviceListFragment = getCurrentFragment();
                if (deviceListFragment != null) {
                    LogUtil2.e(TAG, "hideMenu时mCurrentFragment==null 时重新getCurrentFragment，mCurrentFragment=" + deviceListFragment);
                    deviceListFragment.showMenu();
                } else {
                    EventBus.getDefault().post(new MenuStateEvent(80001));
                }
                LogUtil2.e(TAG, "hideMenu时mCurrentFragment==null" + this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMenu() {
        // Enters edit mode: swiping, tab clicks and pull-to-refresh are off, and the toolbar
        // becomes INVISIBLE, the state the click handlers check.
        try {
            vpDevice.setUserInputEnabled(false);
            setTabsClickable(false);
            mRefreshLayout.setEnableRefresh(false);
            mToolbar.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores a quick-execute item after its spin: it re-enables the item, stops and clears the
     * spinner, and hides the mask. Each reference is set to null after use, so running it again
     * only logs.
     */
    class ItemLoadingTask implements Runnable {
        View viewMask;
        ImageView loadingImage;
        View itemView;
        private final HomeFragment fragment;

        public ItemLoadingTask(HomeFragment homeFragment, View itemView, ImageView loading, View viewMask) {
            fragment = homeFragment;
            this.itemView = itemView;
            this.loadingImage = loading;
            this.viewMask = viewMask;
        }

        @Override
        public void run() {
            if (itemView != null) {
                fragment.setItemEnabled(itemView, true);
                itemView = null;
            } else {
                LogUtil2.d(fragment.TAG, "itemView==null");
            }

            if (loadingImage != null) {
                loadingImage.clearAnimation();
                loadingImage.setImageResource(R.color.transparent);
                loadingImage = null;
            }
            if (viewMask != null) {
                viewMask.setVisibility(View.GONE);
                viewMask = null;
            }
        }
    }

    public void setTabsClickable(boolean clickable) {
        // Walks the tab views and sets the clickable flag on each; child views that are null are
        // skipped.
        LinearLayout linearLayout = (LinearLayout) tabRoom.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt != null) {
                childAt.setClickable(clickable);
            }
        }
    }

    /**
     * Broadcasts the network state: code 404 when showNoNetwork is set and 202 otherwise, read
     * when the task runs.
     */
    class DelayedRefreshTask implements Runnable {
        private final HomeFragment fragment;

        public DelayedRefreshTask(HomeFragment homeFragment) {
            fragment = homeFragment;
        }

        @Override
        public void run() {
            EventMessage cacheHolder = CacheKeys.createHolder(EventMessage.APP_NET_STATE_CHANGE);
            cacheHolder.code = showNoNetwork ? 404 : 202;
            EventBus.getDefault().post(cacheHolder);
        }
    }

    private void loadWisdomCache(String json) {
        // Parses the JSON into WisdomModel objects, stores them in the cache, sorts them by stored
        // order and rebuilds the grid from that list. Malformed JSON is caught and leaves the grid
        // unchanged.
        try {
            Type type = new TypeToken<List<WisdomModel>>() {
            }.getType();
            List<WisdomModel> wisdomList = new Gson().fromJson(json, type);
            WisdomCacheManager.getInstance().setDeviceWisdomList(wisdomList);
            WisdomCacheManager.getInstance().sortByStoredOrder(wisdomList);
            setAutoList(wisdomList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
