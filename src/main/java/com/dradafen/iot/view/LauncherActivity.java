/*
 * Builds the main screen in two stages. initContent finds the views and gates on the stored
 * privacy consent. start then checks the login flag and either leaves for LoginActivity or sets up
 * the three tab fragments, click handlers and the connectivity receiver. All three fragments share
 * one container, and showPage switches between them by hiding the others. The edit bar is driven
 * through the HomeStateListener methods, which forward to HomeFragment and swap the bars.
 */
package com.dradafen.iot.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradafen.iot.auto.listener.HomeStateListener;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.event.MqttConnectionEvent;
import com.dradafen.iot.ui.dialog.AlertPrivacyDialog;
import com.dradafen.iot.view.auto.my.AutoMyFragment;
import com.dradafen.iot.view.auto.recommend.AutoRecommendFragment;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.fragment.HomeFragment;
import com.dradafen.iot.view.home.HomeManagerActivity;
import com.dradafen.iot.view.message.UserMessageActivity;
import com.dradafen.iot.view.my.AboutActivity;
import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the home tab (HomeFragment) and the automations tab (my automations and the
 * recommended ones), with entries to messages, home management and About. The first start asks
 * for the privacy consent; without a login it goes to LoginActivity. While a room page is in edit
 * mode, its delete / move / done bar takes the tab bar's place. Network changes go to the home tab
 * (MqttConnectionEvent 80003), whose verdict (APP_NET_STATE_CHANGE) shows or hides the no-network
 * bar.
 */
public class LauncherActivity extends BaseActionActivity implements HomeStateListener {

    /**
     * Preference key of the consent flag; once it is true the dialog is never shown again.
     */
    static final String KEY_PRIVACY_AGREED = "data_privacy_agreed";

    HomeFragment homeFragment;
    Fragment autoMyFragment;
    Fragment autoRecommendFragment;
    View llTabs;
    View llEdit;
    View llAutoTabs;
    View tvNoNetwork;
    /**
     * The receiver passes no network state along; every connectivity broadcast posts the same
     * code, whatever the change was.
     */
    final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new MqttConnectionEvent(80003));
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher);
        llTabs = findViewById(R.id.ll_tabs);
        llEdit = findViewById(R.id.ll_edit);
        llAutoTabs = findViewById(R.id.ll_auto_tabs);
        tvNoNetwork = findViewById(R.id.tv_no_network);
        // Views are found before the consent check, so they exist whichever branch ends up calling
        // start.
        if ((boolean) SpUtil.get(this, KEY_PRIVACY_AGREED, false)) {
            start(savedInstanceState);
        } else {
            AlertPrivacyDialog dialog = new AlertPrivacyDialog(this, v -> {
                SpUtil.put(this, KEY_PRIVACY_AGREED, true);
                start(savedInstanceState);
            }, v -> finish());
            // Not cancelable, so the user must either agree (flag stored, start runs) or decline
            // (the activity finishes).
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    void start(Bundle savedInstanceState) {
        // Without the login flag the main screen is never built and nothing is registered, which
        // onDestroy depends on.
        if (!(boolean) SpUtil.get(this, "data_logined_cache", false)) {
            openActivity(LoginActivity.class);
            finish();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // Fresh launch: the pages are created and committed with commitNow, so they are attached
        // before showPage hides and shows them below.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            autoMyFragment = new AutoMyFragment();
            autoRecommendFragment = new AutoRecommendFragment();
            manager.beginTransaction().add(R.id.fl_content, homeFragment, "home").add(R.id.fl_content, autoMyFragment, "auto_my")
                    .add(R.id.fl_content, autoRecommendFragment, "auto_recommend").commitNow();
        } else {
            // After recreation the FragmentManager has already restored the pages; they are found
            // again by the same tags used in add, so the two sets of tags must stay in step.
            homeFragment = (HomeFragment) manager.findFragmentByTag("home");
            autoMyFragment = manager.findFragmentByTag("auto_my");
            autoRecommendFragment = manager.findFragmentByTag("auto_recommend");
        }
        findViewById(R.id.tv_tab_home).setOnClickListener(v -> showPage(homeFragment));
        // The automation tab always opens on my automations; the sub-tab bar then switches between
        // mine and the recommended ones.
        findViewById(R.id.tv_tab_auto).setOnClickListener(v -> showPage(autoMyFragment));
        findViewById(R.id.tv_auto_my).setOnClickListener(v -> showPage(autoMyFragment));
        findViewById(R.id.tv_auto_recommend).setOnClickListener(v -> showPage(autoRecommendFragment));
        findViewById(R.id.tv_tab_messages).setOnClickListener(v -> openActivity(UserMessageActivity.class));
        findViewById(R.id.tv_tab_homes).setOnClickListener(v -> openActivity(HomeManagerActivity.class));
        findViewById(R.id.tv_tab_about).setOnClickListener(v -> openActivity(AboutActivity.class));
        findViewById(R.id.tv_edit_delete).setOnClickListener(v -> onMenuDelete());
        findViewById(R.id.tv_edit_move).setOnClickListener(v -> onMenuMove());
        findViewById(R.id.tv_edit_done).setOnClickListener(v -> hideMenu());
        showPage(homeFragment);
        // Registered last, so the receiver exists only when start got past the login check.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // homeFragment is set only by start after the login check, so a non-null value means the
        // receiver was registered; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (homeFragment != null) unregisterReceiver(networkReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event.what == EventMessage.APP_NET_STATE_CHANGE) {
            // Code 404 in the net-state event shows the bar; any other code hides it.
            tvNoNetwork.setVisibility(event.code == 404 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows one tab page and tells each page whether the user sees it. */
    void showPage(Fragment page) {
        // Each page is shown or hidden by identity in one transaction, so exactly one stays
        // visible; commitNow applies it before the visibility hints are set.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : new Fragment[]{homeFragment, autoMyFragment, autoRecommendFragment}) {
            if (fragment == page) transaction.show(fragment);
            else transaction.hide(fragment);
        }
        transaction.commitNow();
        for (Fragment fragment : new Fragment[]{homeFragment, autoMyFragment, autoRecommendFragment}) {
            fragment.setUserVisibleHint(fragment == page);
        }
        // The mine/recommended sub-tabs appear for either automation page and are hidden on the
        // home page.
        llAutoTabs.setVisibility(page == homeFragment ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While editing, Back leaves edit mode instead of leaving the screen.
        if (llEdit.getVisibility() == View.VISIBLE) hideMenu();
        else super.onBackPressed();
    }

    @Override
    public void showMenu() {
        // HomeFragment enters edit mode first, then the tab bar gives way to the edit bar;
        // hideMenu undoes both.
        homeFragment.showMenu();
        llTabs.setVisibility(View.GONE);
        llEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        homeFragment.hideMenu();
        llEdit.setVisibility(View.GONE);
        llTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuDelete() {
        // The edit bar's buttons only relay to HomeFragment, which owns the selection being
        // edited.
        homeFragment.onMenuDelete();
    }

    @Override
    public void onMenuMove() {
        homeFragment.onMenuMove();
    }
}
