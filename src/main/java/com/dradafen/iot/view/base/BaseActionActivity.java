/*
 * Supplies the shared lifecycle of the app's screens. onCreate runs the three hook steps, each
 * guarded by isFinishing, and then registers on EventBus, while a static counter of started
 * screens answers whether the app is in front. Around these it offers toolbar wiring redone on
 * every content change, a per-screen progress dialog and optional LoadSir page states. It also
 * provides helpers that start screens with id extras, which getStartId reads back.
 */
package com.dradafen.iot.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradafen.iot.loadsir.EmptyCallback;
import com.dradafen.iot.loadsir.ErrorCallback;
import com.dradafen.iot.loadsir.LoadingCallback;
import com.dradafen.iot.ui.DialogHelper;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's screens. onCreate runs the subclass's hooks in three steps, whatever names
 * the subclass uses for them:
 * <ol>
 * <li>content: initContent, initView(Bundle), initViews(Bundle), initActivity(Bundle);</li>
 * <li>views and data: setupViews, initVariables, initPager, initViews(), initData;</li>
 * <li>listeners: bindListeners (unless setupListeners() already ran it), initListener,
 * initListeners, setListeners.</li>
 * </ol>
 * A step is skipped once a hook has finished the screen. A screen with @Subscribe methods is then
 * registered on EventBus until onDestroy.
 * <p>
 * The toolbar views are found by id: tb_back (closes the screen through onBackRequested),
 * tb_title and tb_menu. Ids handed to the next screen travel in {@link #EXTRA_DEVICE_ID} and
 * {@link #EXTRA_KEY_INDEX}.
 */
public abstract class BaseActionActivity extends AppCompatActivity {

    /** Extra holding the id a screen is started with (a device, group or automation id). */
    public static final String EXTRA_DEVICE_ID = "DEVICE_ID";
    /** Extra holding the key index of a multi-key device. */
    public static final String EXTRA_KEY_INDEX = "KEY_INDEX";

    /**
     * Raised in onStart and lowered in onStop of every screen. Since a new screen starts before
     * the old one stops, it stays above 0 while moving between the app's screens. It is touched
     * only from these main-thread callbacks.
     */
    private static int startedActivities;

    /**
     * Built from the runtime class, so each subclass gets its own simple name; tag starts with the
     * same value.
     */
    public String TAG = getClass().getSimpleName();
    protected String tag = TAG;
    protected Context mContext;
    protected Context context;

    /**
     * One dialog helper per screen; onDestroy dismisses it so no dialog outlives the screen.
     */
    private final DialogHelper progressHelper = new DialogHelper();
    private LoadService loadService;
    /**
     * Set by setupListeners so performBindListeners does not run bindListeners a second time.
     */
    private boolean listenersBound;

    /** True while at least one screen of the app is started (visible). */
    public static boolean isAppForeground() {
        return startedActivities > 0;
    }

    public static String getRunningState(Context context) {
        // E.g. two started screens give "foreground startedActivities=2".
        return (isAppForeground() ? "foreground" : "background") + " startedActivities=" + startedActivities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        // Each step checks isFinishing, so a hook that calls finish, e.g. on a missing id, stops
        // the later steps. EventBus registration still happens, and onDestroy undoes it.
        performCreateContent(savedInstanceState);
        if (!isFinishing()) performInitViews();
        if (!isFinishing()) performBindListeners();
        registerEventBus();
    }

    protected void performCreateContent(Bundle savedInstanceState) {
        initContent(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initActivity(savedInstanceState);
    }

    protected void performInitViews() {
        setupViews();
        initVariables();
        initPager();
        initViews();
        initData();
    }

    protected void performBindListeners() {
        if (!listenersBound) bindListeners();
        initListener();
        initListeners();
        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedActivities++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivities--;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the isRegistered check covers screens that never registered
        // because they have no @Subscribe method.
        progressHelper.dismissProgress();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    // ---------------------------------------------------------------- hooks (all optional)

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initActivity(Bundle savedInstanceState) {
    }

    protected void setupViews() {
    }

    protected void initVariables() {
    }

    protected void initPager() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /** Run by setupView(), for screens that build their views from initContent. */
    protected void initView() {
    }

    protected void bindListeners() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    /** Reload asked by a tap on a LoadSir state (error, empty). */
    public void refreshData() {
    }

    /** The toolbar's back view; closes the screen unless a subclass does otherwise. */
    public void onBackRequested(int reqCode) {
        finish();
    }

    /**
     * Does nothing if an earlier hook already finished the screen.
     */
    protected void setupView() {
        if (!isFinishing()) initView();
    }

    protected void setupListeners() {
        // Marks bindListeners as done before calling it, so the listener step of onCreate leaves
        // it out; a finishing screen binds nothing.
        if (isFinishing()) return;
        listenersBound = true;
        bindListeners();
    }

    // ---------------------------------------------------------------- toolbar

    @Override
    public void onContentChanged() {
        // onContentChanged follows every setContentView, so the back view of each new layout is
        // wired without a call from the subclass.
        super.onContentChanged();
        initToolbar();
    }

    protected void initToolbar() {
        View back = findViewById(R.id.tb_back);
        // A back view that already has a listener keeps it, so a subclass may set its own and
        // repeated calls don't replace it.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> onBackRequested(0));
        }
    }

    /**
     * initTitleBar, setupTitleBar, initStatusBar, afterContentViewSet and prepareViews all just
     * rewire the toolbar. Since initToolbar already ran on the content change, a repeat call only
     * acts on a back view still without a listener.
     */
    protected void initTitleBar() {
        initToolbar();
    }

    protected void setupTitleBar() {
        initToolbar();
    }

    protected void initStatusBar() {
        initToolbar();
    }

    protected void afterContentViewSet() {
        initToolbar();
    }

    protected void prepareViews() {
        initToolbar();
    }

    protected void setToolbarTitle(String title) {
        // A layout without tb_title leaves the title unset instead of failing.
        TextView titleView = findViewById(R.id.tb_title);
        if (titleView != null) titleView.setText(title);
    }

    protected void setActionTitle(String title) {
        setToolbarTitle(title);
    }

    protected void initTitle(String title) {
        setToolbarTitle(title);
    }

    protected void setTitleText(String title) {
        setToolbarTitle(title);
    }

    /** Title plus the text of the tb_menu view, which shows only with a text. */
    protected void setTitleAndMenu(String title, String menuText) {
        setToolbarTitle(title);
        View menu = findViewById(R.id.tb_menu);
        // The text is set only when tb_menu is a TextView, but visibility applies to any view;
        // null or empty text hides it.
        if (menu instanceof TextView) ((TextView) menu).setText(menuText);
        if (menu != null) menu.setVisibility(TextUtils.isEmpty(menuText) ? View.GONE : View.VISIBLE);
    }

    protected void initTitleWithMenu(String title, String menuText) {
        setTitleAndMenu(title, menuText);
    }

    protected void setTitleBar(String title, String menuText) {
        setTitleAndMenu(title, menuText);
    }

    // ---------------------------------------------------------------- progress and page states

    public void showProgress(String message) {
        // Shown through this screen's own dialog helper; showLoading(int) is another name for this
        // path.
        progressHelper.showProgress(this, message);
    }

    public void showProgress(int messageRes) {
        showProgress(getString(messageRes));
    }

    /** Safe from any thread and when no progress shows. */
    public void dismissProgress() {
        progressHelper.dismissProgress();
    }

    public void showLoading(int messageRes) {
        showProgress(messageRes);
    }

    public void dismissLoading() {
        dismissProgress();
    }

    /** Puts LoadSir's states over the target view; a tap on the error or empty state runs refreshData. */
    protected void setLoadSir(View target) {
        // Until this runs loadService is null, and showLoading, showEmpty, showError and
        // loadContent do nothing.
        loadService = LoadSir.getDefault().register(target, v -> refreshData());
    }

    public void showLoading() {
        if (loadService != null) loadService.showCallback(LoadingCallback.class);
    }

    public void showEmpty() {
        if (loadService != null) loadService.showCallback(EmptyCallback.class);
    }

    public void showError(String code, String msg) {
        if (loadService != null) loadService.showCallback(ErrorCallback.class);
    }

    /** Shows the target's own content again. */
    public void loadContent() {
        if (loadService != null) loadService.showSuccess();
    }

    // ---------------------------------------------------------------- starting screens and extras

    public void openActivity(Class<?> cls) {
        // Always starts a new instance with no extras; startActivity(Class) instead reuses one
        // already in the task.
        startActivity(new Intent(this, cls));
    }

    public void navigateTo(Class<?> cls) {
        openActivity(cls);
    }

    /** Returns to a screen of that class already in the task (closing those above it), else opens one. */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void navigateTo(Class<?> cls, int id) {
        // The id goes into EXTRA_DEVICE_ID and is read back by getStartId on the opened screen.
        startActivity(new Intent(this, cls).putExtra(EXTRA_DEVICE_ID, id));
    }

    public void navigateTo(Class<?> cls, int id, int keyIndex) {
        startActivity(new Intent(this, cls).putExtra(EXTRA_DEVICE_ID, id).putExtra(EXTRA_KEY_INDEX, keyIndex));
    }

    public void startDeviceActivity(Class<?> cls, int deviceId) {
        navigateTo(cls, deviceId);
    }

    protected int getStartId() {
        // Returns 0 when the screen was started without the extra, e.g. through openActivity.
        return getIntent().getIntExtra(EXTRA_DEVICE_ID, 0);
    }

    protected int getIntentDeviceId() {
        return getStartId();
    }

    protected int getIntentKeyIndex() {
        // Returns 0 when no key index was passed, e.g. when opened through navigateTo(cls, id).
        return getIntent().getIntExtra(EXTRA_KEY_INDEX, 0);
    }

    // ---------------------------------------------------------------- events

    /** Registers once; a screen without @Subscribe methods is left unregistered. */
    protected void registerEventBus() {
        register(this);
    }

    /**
     * Static and package-private so BaseFragment shares the same checks; the isRegistered test
     * keeps a second call from registering twice.
     */
    static void register(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) return;
        try {
            // EventBus throws EventBusException for a subscriber with no @Subscribe method;
            // catching it lets every screen call this unconditionally.
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe method: nothing to deliver
        }
    }
}
