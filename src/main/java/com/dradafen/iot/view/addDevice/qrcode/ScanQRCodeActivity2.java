/*
 * Reads a code from a text field and, on the toolbar button, asks the SDK to join the home it
 * stands for. A progress dialog covers the request. On success the joined home's name is toasted
 * and the screen closes; on failure the shared error handler runs and the field keeps its text for
 * another try.
 */
package com.dradafen.iot.view.addDevice.qrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;
import com.ledvance.smart.R;

/**
 * The code a camera would read is typed in (the camera is a device not rebuilt here). A home share
 * code, as HomeQRCodeActivity shows it, joins that home.
 */
public class ScanQRCodeActivity2 extends BaseActionActivity {

    EditText etCode;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_qrcode2);
        setTitleAndMenu(getString(R.string.ui_scan_code), getString(R.string.common_btn_sure));
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tb_menu).setOnClickListener(v -> joinHome());
    }

    void joinHome() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // An empty field does nothing, not even a toast.
            return;
        }
        showProgress(R.string.loading);
        SYSdk.getHomeInstance().joinHome(code, new ResultCallBack<HomeModel>() {
            @Override
            public void onSuccess(HomeModel homeModel) {
                dismissProgress();
                // The name comes from the HomeModel the SDK returns, not from the typed code.
                AppUtil.showToast(getString(R.string.start_joined_home, homeModel.getHomeName()));
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        });
    }
}
