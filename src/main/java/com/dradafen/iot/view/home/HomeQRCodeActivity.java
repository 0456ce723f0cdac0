/*
 * Shows a share QR code for one home, named by the "homeId" intent extra. initContent binds the
 * views, starts a Timer running QrCodeRefreshTask every ten minutes, and shows the loading state
 * over mRlContainer. initView checks the home against the SDK cache and requests the code.
 * loadQrCode asks the SDK for it and passes a non-empty result to ShowQrCodeRunnable on the UI
 * thread. Home-list events close the screen once the home has left the cache, and onDestroy
 * cancels the timer and task.
 */
package com.dradafen.iot.view.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeQRCodeActivity extends BaseActionActivity {
    private int homeId;
    private HomeModel homeModel;

    private Timer refreshTimer;
    private TimerTask refreshTask;
    ImageView mItemQrcode;

    RelativeLayout mRlContainer;

    /**
     * An empty or null result shows the empty state; the success path moves display work onto the
     * UI thread with runOnUiThread.
     */
    final void loadQrCode() {
        SYSdk.getHomeInstance().getHomeShareQRCode(homeId, new ResultCallBack() {
            @Override
            public void onError(String code, String error) {
                showError(code, error);
            }

            @Override
            public void onSuccess(Object sdkObj) {
                String uriStr = (String) sdkObj;
                if (TextUtils.isEmpty(uriStr)) {
                    showEmpty();
                } else {
                    runOnUiThread(new ShowQrCodeRunnable(HomeQRCodeActivity.this, uriStr));

                }
            }
        });
    }

    /**
     * Re-requests the code for the homeId already read by initView, showing the loading state
     * first.
     */
    @Override
    public void refreshData() {
        showLoading();
        loadQrCode();
    }

    /**
     * Both are cancelled and nulled, so calling this twice, or before anything was scheduled, does
     * nothing extra.
     */
    private void cancelTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.what) {
            case 10002:
            case 10006:
            case 22225:
            case 22226:
                // For each listed code, a home no longer in the cache closes the screen. On 10006
                // with the home still present, initView runs again, rereading homeId and reloading
                // the QR code.
                HomeModel home = SYSdk.getCacheInstance().getHomeForId(homeId);
                if (home == null) {
                    finish();
                } else if (msg.what == 10006) {
                    initView();
                    bindListeners();
                }
                break;


        }
    }

    @Override
    protected void initView() {
        // The default is 0; a 0 id or an uncached home closes the screen before any request is
        // made.
        homeId = getIntent().getIntExtra("homeId", 0);
        homeModel = SYSdk.getCacheInstance().getHomeForId(homeId);
        if (homeId == 0 || homeModel == null) {
            finish();
            return;
        }
        loadQrCode();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_qrcode);
        ButterKnife.bind(this);
        setActionTitle(getString(R.string.x0166));
        setupView();
        setupListeners();

        // Clears any earlier timer so a repeated initContent never leaves two refresh tasks
        // running.
        cancelTimers();
        refreshTimer = new Timer();
        refreshTask = new QrCodeRefreshTask(this);
        // 10 * 60 * 1000 = 600000 ms, so the first refresh runs after ten minutes and then every
        // ten minutes.
        refreshTimer.schedule(refreshTask, 10 * 60 * 1000, 10 * 60 * 1000);

        setLoadSir(mRlContainer);
        showLoading();

    }

    @Override
    protected void bindListeners() {
    }


}
