/*
 * Pre-fills the account field from the last stored account, validates both fields and sends them
 * to the SDK login. A progress dialog covers the request and is dismissed on either outcome. On
 * success, two preferences are written before LauncherActivity starts, so its login check finds
 * the flag already set.
 */
package com.dradafen.iot.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.UserModel;
import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;

/**
 * Sign-in with account and password through the SDK's login. On success the login flag that App
 * and StateHelper use ("data_logined_cache") is stored and the main screen opens.
 */
public class LoginActivity extends BaseActionActivity {

    EditText etAccount;
    EditText etPassword;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        etAccount.setText((String) SpUtil.get(this, CacheKeys.getUserAccountCacheKey(), ""));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    void login() {
        // The account is trimmed, but the password is kept exactly as typed.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Each empty field gets its own toast and stops before any network call.
        if (TextUtils.isEmpty(account)) {
            AppUtil.showToast(R.string.detail_family_page_input_email);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AppUtil.showToast(R.string.x0085);
            return;
        }
        showProgress(R.string.loading);
        SYSdk.getUserInstance().login(account, password, new ResultCallBack<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                dismissProgress();
                // The flag is stored before LauncherActivity starts; finish removes the login
                // screen so Back does not return to it.
                SpUtil.put(LoginActivity.this, "data_logined_cache", true);
                SpUtil.put(LoginActivity.this, CacheKeys.getUserAccountCacheKey(), account);
                startActivity(new Intent(LoginActivity.this, LauncherActivity.class));
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                // Errors go to the shared handler; the fields keep their text for another try.
                AppHelper.processNetworkError(code, msg);
            }
        });
    }
}
