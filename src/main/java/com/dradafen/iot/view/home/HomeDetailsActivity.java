/*
 * Detail screen for one home, identified by the "homeId" extra. Whenever the screen resumes or
 * receives event 10006, showHome reads the home from the SDK cache and fills the name and room
 * hints. It also fetches the member list asynchronously into the adapter. Rename and delete go
 * through HomeChangeCallback, whose reload posts 10006 and so leads back to showHome. After a
 * delete, showHome no longer finds the home and closes the screen. The other entries open
 * sub-screens that receive the same homeId.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.common.AppUtil;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.dialog.InputDialog;
import com.dradafen.iot.ui.item.SettingItem;
import com.dradafen.iot.view.adpter.CustomLinearLayoutManager;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.room.RoomManagerActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.MemberModel;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;

/**
 * One home (extra "homeId"): its name, rooms and members, and the entries to its QR code,
 * wallpaper and member adding; the button deletes the home (or leaves a shared one).
 */
public class HomeDetailsActivity extends BaseActionActivity {
    RecyclerView rv;
    SettingItem mSiHomeName;
    SettingItem mSiHomeLocation;
    SettingItem mSiRoomMgr;
    Button mBtnDelete;
    ImageView mItemIcon1;
    SettingItem mSiHomeQrcode;
    SettingItem mSiHomeWallPager;

    /**
     * 0 when the extra is absent; the cache lookup then finds no home and the screen closes on its
     * first resume.
     */
    int homeId;
    /**
     * Refreshed on every showHome; the dialogs read it, so it holds the name from the last redraw.
     */
    HomeModel homeModel;
    final BaseQuickAdapter<MemberModel, BaseViewHolder> adapter = new BaseQuickAdapter<MemberModel, BaseViewHolder>(R.layout.item_ui_home, null) {
        @Override
        protected void convert(BaseViewHolder helper, MemberModel item) {
            // Member rows reuse the home-row layout, with its check mark hidden.
            helper.setText(R.id.item_name, item.getNickName()).setText(R.id.item_hint, item.getAccount()).setGone(R.id.item_check, false);
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_details);
        // ButterKnife.bind fills the view fields, so it must precede the use of rv below.
        ButterKnife.bind(this);
        homeId = getIntent().getIntExtra("homeId", 0);
        rv.setLayoutManager(new CustomLinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume picks up changes made in the screens opened from here, such as
        // rooms added in room management.
        showHome();
    }

    /** Redraws the home; closes the screen once the home is gone. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        // Main-thread delivery is required because showHome touches views; other event codes are
        // ignored.
        if (msg.what == 10006) showHome();
    }

    void showHome() {
        homeModel = SYSdk.getCacheInstance().getHomeForId(homeId);
        if (homeModel == null) {
            // A missing home means it was deleted or left, so the screen closes instead of showing
            // stale data.
            finish();
            return;
        }
        setActionTitle(homeModel.getHomeName());
        mSiHomeName.setItemHint(homeModel.getHomeName());
        int rooms = SYSdk.getCacheInstance().getRoomList(homeId).size();
        // The room count fills the format text, e.g. 3 rooms gives that text formatted with 3.
        mSiRoomMgr.setItemHint(AppHelper.formatLocale(Locale.ENGLISH, AppHelper.getDeviceCountText(rooms), rooms));
        // Members are requested on each redraw; the rows update when the answer arrives, after the
        // rest of the screen.
        SYSdk.getMemberInstance().getHomeMemberList(homeId, new ResultCallBack<List<MemberModel>>() {
            @Override
            public void onSuccess(List<MemberModel> members) {
                adapter.setNewData(members);
            }

            @Override
            public void onError(String code, String msg) {
                AppHelper.processNetworkError(code, msg);
            }
        });
    }

    void open(Class<?> screen) {
        // Every sub-screen gets the same homeId extra this screen was opened with.
        startActivity(new Intent(this, screen).putExtra("homeId", homeId));
    }

    void onViewHomeNameClicked() {
        InputDialog dialog = new InputDialog(this, homeModel.getHomeName());
        dialog.setOnConfirmListener(text -> {
            // An empty or blank name shows a toast and keeps the dialog open so the user can
            // correct it.
            if (TextUtils.isEmpty(text.trim())) {
                AppUtil.showToast(R.string.global_enter_name_tip);
                return;
            }
            dialog.dismiss();
            showProgress(R.string.global_tip_modify_ing);
            // The trimmed name is sent; a success reloads the list and redraws this screen through
            // event 10006.
            SYSdk.getHomeInstance().updateHomeName(homeId, text.trim(), new HomeChangeCallback(this));
        });
        dialog.show();
    }

    void onViewRoomMgrClicked() {
        open(RoomManagerActivity.class);
    }

    void onViewClicked() {
        new ConfirmDialog(this, getString(R.string.res_delete) + " " + homeModel.getHomeName() + "?", v -> {
            showProgress(R.string.global_tip_delete_ing);
            // After removal the reload posts 10006, showHome no longer finds the home in the
            // cache, and the screen finishes.
            SYSdk.getHomeInstance().removeHome(homeId, new HomeChangeCallback(this));
        }).show();
    }

    void onViewClickedAdd() {
        open(MemberAddActivity.class);
    }

    void onViewQRClicked() {
        open(HomeQRCodeActivity.class);
    }

    void onViewClickedWallPager() {
        open(HomeWallPagerActivity.class);
    }
}
