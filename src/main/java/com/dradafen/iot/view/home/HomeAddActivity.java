/*
 * Screen that creates a home in two chained cloud calls: addHome with the entered name, then
 * setHomeWallPaper on the new home's id. The wallpaper index starts at 1 and can be changed by the
 * picker screen through onActivityResult before saving. The screen closes only after both calls
 * succeed.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradafen.iot.ui.SuperEditText;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.HomeModel;
import com.ledvance.smart.R;

/**
 * Names a new home and picks its wallpaper (HomeWallPagerActivity in add mode), then creates it;
 * the screen closes once it exists with that wallpaper.
 */
public class HomeAddActivity extends BaseActionActivity {
    /**
     * Request code matched in onActivityResult to tell the picker's answer apart.
     */
    static final int REQUEST_WALL_PAGER = 1;
    /**
     * 1-based wallpaper number; 1 is used when the user never opens the picker.
     */
    int wallPagerIndex = 1;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_add);
        setTitleAndMenu(getString(R.string.home_manage_add), getString(R.string.common_btn_save));
        SuperEditText name = findViewById(R.id.tv_name);
        findViewById(R.id.si_home_wall_pager).setOnClickListener(v -> startActivityForResult(new Intent(this, HomeWallPagerActivity.class)
                .putExtra("isAddHome", true).putExtra("wallPagerIndex", wallPagerIndex), REQUEST_WALL_PAGER));
        findViewById(R.id.tb_menu).setOnClickListener(v -> {
            // Trimming means a name of only spaces counts as empty and is rejected with a toast.
            String homeName = name.getEditText().trim();
            if (TextUtils.isEmpty(homeName)) {
                AppUtil.showToast(R.string.global_enter_name_tip);
                return;
            }
            showProgress(R.string.global_tip_submit_ing);
            // This callback's onSuccess is overridden without calling super, so the progress stays
            // shown and no home-list reload happens between the two calls; a failure still reaches
            // HomeChangeCallback.onError, which dismisses the progress.
            SYSdk.getHomeInstance().addHome(homeName, new HomeChangeCallback(this) {
                @Override
                public void onSuccess(Object result) {
                    // The result of addHome is cast to HomeModel to get the new id; the 1-based
                    // index goes to the cloud as a string, e.g. 3 becomes "3".
                    SYSdk.getHomeInstance().setHomeWallPaper(((HomeModel) result).getHomeId(), String.valueOf(wallPagerIndex), new HomeChangeCallback(HomeAddActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                            // super dismisses the progress and reloads the home list before the
                            // screen closes; on a wallpaper error the progress closes and the
                            // screen stays open although the home already exists.
                            super.onSuccess(result);
                            finish();
                        }
                    });
                }
            });
        });
    }

    /** The wallpaper picked in the grid comes back as the "index" extra. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WALL_PAGER && resultCode == RESULT_OK && data != null) {
            // If the extra is missing, the previous choice is kept instead of falling back to 0.
            wallPagerIndex = data.getIntExtra("index", wallPagerIndex);
        }
    }
}
