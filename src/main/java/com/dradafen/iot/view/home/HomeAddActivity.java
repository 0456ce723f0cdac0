package com.dradafen.iot.view.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.dradafen.iot.ui.SuperEditText;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.ledvance.smart.R;

/**
 * Names a new home and creates it; the screen closes once it exists.
 */
public class HomeAddActivity extends BaseActionActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_add);
        setTitleAndMenu(getString(R.string.home_manage_add), getString(R.string.common_btn_save));
        SuperEditText name = findViewById(R.id.tv_name);
        findViewById(R.id.tb_menu).setOnClickListener(v -> {
            String homeName = name.getEditText().trim();
            if (TextUtils.isEmpty(homeName)) {
                androidx.constraintlayout.motion.widget.b_2.m(R.string.global_enter_name_tip);
                return;
            }
            showProgress(R.string.global_tip_submit_ing);
            SYSdk.getHomeInstance().addHome(homeName, new HomeChangeCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    finish();
                }
            });
        });
    }
}
