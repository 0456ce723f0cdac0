/*
 * Extends the shared control page with the router's readings and a login action. Each refresh
 * writes temperature, humidity and luminance from the state attributes into the info text. The
 * login action shows only while RouterManager reports no login, and a tap on it opens the login
 * dialog. A notice event of type 80001 triggers a refresh, so the page reads the login flag again.
 */
package com.dradafen.iot.view.device.router;

import android.widget.TextView;

import com.dradafen.iot.data.device.state.DeviceStateAttrKey;
import com.dradafen.iot.event.NoticeEvent;
import com.dradafen.iot.ui.dialog.AlertRouterLoginDialog;
import com.dradafen.iot.view.device.DeviceControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * A smart router's page: its state, the temperature, humidity and brightness it measures, and the
 * login to the router (AlertRouterLoginDialog) until the app is logged in.
 */
public class SmartRouterActivity extends DeviceControlActivity {
    public SmartRouterActivity() {
        settingType = SettingActivity.SettingType.SMART_ROUTER;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        findViewById(R.id.tv_action).setOnClickListener(v -> new AlertRouterLoginDialog(this, 0, true, null).show());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(NoticeEvent event) {
        // Delivered on the main thread, so onRefresh can touch views directly; other event types
        // are ignored.
        if (event.getType() == 80001) onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        Map<String, String> attrs = controlModel.getCurrentDeviceState().getAttrs();
        tvInfo.setText(getString(R.string.x0070) + ": " + value(attrs.get(DeviceStateAttrKey.TEMPERATURE))
                + "\n" + getString(R.string.x0071) + ": " + value(attrs.get(DeviceStateAttrKey.HUMIDITY))
                + "\n" + getString(R.string.x0072) + ": " + value(attrs.get(DeviceStateAttrKey.LUMINANCE)));
        TextView login = findViewById(R.id.tv_action);
        login.setText(R.string.res_router_login);
        show(login, !RouterManager.getInstance().isLoggedIn());
    }

    private static String value(String value) {
        // A missing attribute shows as "-", so no humidity reading gives "-" after its label.
        return value == null ? "-" : value;
    }
}
