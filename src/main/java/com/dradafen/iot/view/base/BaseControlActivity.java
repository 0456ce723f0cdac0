/*
 * Ties a screen to one device or group. onCreate resolves the control model before any hook runs,
 * and the extra hook steps are appended to BaseActionActivity's steps. refreshDeviceState is the
 * single path from both onResume and matching EventBus status reports to onRefresh and
 * onOnlineChanged. Teardown hooks run before the base class unregisters and closes its dialog.
 */
package com.dradafen.iot.view.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.helper.ctl.ControlModel;
import com.dradafen.iot.helper.ctl.DeviceControllerFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of a device's screens. Before the hooks run it reads the device id
 * ({@link #EXTRA_DEVICE_ID}) into deviceId and gets the device's control helper from
 * DeviceControllerFactory (controlModel and controlHelper are the same object; null when the
 * device is unknown).
 * <p>
 * Hook order: onPreload, onPrepare, the content hooks of BaseActionActivity and onCreateContent;
 * then its views hooks followed by initPresenter, onPrepareData, onLoadData, initEvents,
 * initLogic; then its listener hooks and onRegisterEvents. onDestroy runs onUnregisterEvents,
 * onReleaseData and onReleaseResources.
 * <p>
 * While enableDeviceListener is set, a status report of the device (event 102) refreshes it:
 * with enableStateRefresh the helper re-reads the state and onRefresh runs, with
 * enableOnlineCheck and needCheckOnline onOnlineChanged gets the online state. onResume does
 * the same refresh. Flags that a subclass sets before super.onCreate: isShowTitle (window title),
 * isNeedLoadSir (LoadSir over the whole content), isFullScreen, isSwipeBack (no swipe-back
 * gesture exists in this app, so it has no effect).
 */
public abstract class BaseControlActivity extends BaseActionActivity {
    /** Extra holding the kind of id a page is opened with: DeviceControllerFactory.TYPE_GROUP for a group. */
    public static final String EXTRA_CONTROL_TYPE = "CONTROL_TYPE";

    public ControlModel controlModel;
    public ControlModel controlHelper;
    public int deviceId;

    protected boolean enableStateRefresh = true;
    protected boolean enableDeviceListener = true;
    protected boolean enableOnlineCheck = true;
    /** Kept for the subclasses that switch it; the app checks device firmware on its update page. */
    protected boolean enableUpgradeCheck = true;
    protected boolean needCheckOnline = true;

    protected boolean isShowTitle = true;
    protected boolean isNeedLoadSir = false;
    protected boolean isSwipeBack = false;
    protected boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window changes must come before any setContentView, which only the hooks inside
        // super.onCreate call.
        if (!isShowTitle) supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFullScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before super.onCreate so every hook already sees deviceId and the control model;
        // with no extra the id is 0.
        deviceId = getIntentDeviceId();
        // Without EXTRA_CONTROL_TYPE the id is looked up as a device.
        controlModel = DeviceControllerFactory.getControlModel(deviceId, getIntent().getIntExtra(EXTRA_CONTROL_TYPE, DeviceControllerFactory.TYPE_DEVICE));
        controlHelper = controlModel;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void performCreateContent(Bundle savedInstanceState) {
        onPreload();
        onPrepare();
        super.performCreateContent(savedInstanceState);
        onCreateContent(savedInstanceState);
        // Runs after all content hooks because it wraps the first child of the content frame,
        // which exists only once a hook has set the content.
        if (isNeedLoadSir) setLoadSir(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void performInitViews() {
        // The extra hooks run after the base's views hooks, inside the same isFinishing check of
        // onCreate.
        super.performInitViews();
        initPresenter();
        onPrepareData();
        onLoadData();
        initEvents();
        initLogic();
    }

    @Override
    protected void performBindListeners() {
        super.performBindListeners();
        onRegisterEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first show right after onCreate, so
        // onRefresh fires at least once.
        refreshDeviceState();
    }

    @Override
    protected void onDestroy() {
        // Subclass teardown runs before super.onDestroy, while the EventBus registration and the
        // progress dialog still exist.
        onUnregisterEvents();
        onReleaseData();
        onReleaseResources();
        super.onDestroy();
    }

    /** Status reports (102) carry the reporting device's id as data. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (!enableDeviceListener || controlModel == null || event == null || event.what != 102) return;
        // equals needs event.data to be an Integer, so a Long or String with the same id never
        // matches. Example: model id 17 and data Integer 17 refresh; data 17L does not.
        if (Integer.valueOf(controlModel.getControlModelId()).equals(event.data)) refreshDeviceState();
    }

    private void refreshDeviceState() {
        // Skipped for an unknown device and for a screen already closing.
        if (controlModel == null || isFinishing()) return;
        if (enableStateRefresh) {
            // The state is re-read before onRefresh so the hook sees current values.
            controlModel.processDeviceStateInform();
            onRefresh();
        }
        // The online check is independent of enableStateRefresh; both of its own flags must be
        // set.
        if (enableOnlineCheck && needCheckOnline) onOnlineChanged(controlModel.isOnline());
    }

    @Override
    public void refreshData() {
        // Routes a LoadSir tap (set up through isNeedLoadSir) to refresh.
        refresh();
    }

    // ---------------------------------------------------------------- hooks (all optional)

    protected void onPreload() {
    }

    protected void onPrepare() {
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    protected void onPrepareData() {
    }

    protected void onLoadData() {
    }

    protected void initEvents() {
    }

    protected void initLogic() {
    }

    protected void onRegisterEvents() {
    }

    protected void onUnregisterEvents() {
    }

    protected void onReleaseData() {
    }

    protected void onReleaseResources() {
    }

    /** The device's state changed (see the class comment). */
    protected void onRefresh() {
    }

    /** Reload asked by a tap on a LoadSir state. */
    public void refresh() {
    }

    public void onOnlineChanged(boolean isOnline) {
    }

    /** Called by a subclass once its list adapter holds new data. */
    protected void refreshAdapter() {
    }
}
