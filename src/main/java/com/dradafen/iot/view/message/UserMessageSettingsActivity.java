/*
 * Lets the user switch message ignoring on or off with one icon. initData shows the value from
 * getStatus() at once and then asks the server for the current value. A tap sends the opposite
 * value: 0 when ignoreStatus is 1, and 1 otherwise. Both replies go to SettingsStatusCallback,
 * which overwrites ignoreStatus and the icon from the result.
 */
package com.dradafen.iot.view.message;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.addDevice.config.BaseAddDeviceActivity;
import com.dradafen.sdk.SYSdk;

public class UserMessageSettingsActivity extends BaseAddDeviceActivity {
    ImageView mItemIcon;

    int ignoreStatus;

    public void onViewClicked() {
        showProgress(R.string.global_tip_modify_ing);
        SYSdk.getCommonInstance().setMessageIgnoreStatus(ignoreStatus == 1 ? 0 : 1, new SettingsStatusCallback(this));
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        ignoreStatus = getStatus();
        mItemIcon.setImageResource(ignoreStatus == 1 ? R.mipmap.ic_open : R.mipmap.ic_close);
        AppHelper.requestMessageInfos(new SettingsStatusCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_message_settings);
        ButterKnife.bind(this);
        initTitle(getString(R.string.comm_setting_page_msg_setting));
        initTitleBar();
    }
}
