/*
 * Form for adding an account to a home as a member, with a nickname and an optional admin flag.
 * initView loads the home for "homeId" from the SDK cache, closes the screen if it is missing,
 * hides the admin toggle for non-super-admins and sets filters and input types on both fields.
 * onViewClicked flips authType with the admin icon and, on save, validates the input and calls
 * addHomeShareMember with AddMemberCallback. A 10006 event closes the screen if the home has left
 * the cache.
 */
package com.dradafen.iot.view.home;

import com.dradafen.iot.common.AppUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ledvance.smart.R;
import com.dradafen.iot.common.EmojiLengthFilter;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.ui.SuperEditText;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.HomeModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberAddActivity extends BaseActionActivity implements TextWatcher {
    /**
     * Starts at 9 and is flipped between 9 and 1 by the admin toggle; it is sent to
     * addHomeShareMember as is.
     */
    private int authType = 9;
    private int homeId;
    private HomeModel homeModel;
    TextView mTbMenu;
    SuperEditText mTvName;
    SuperEditText mTvAccount;
    ImageView mIvAdmin;
    TextView mTvDesp;
    RelativeLayout mRlAdmin;
    TextView mItemAuthDesp;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_add);
        ButterKnife.bind(this);
        setupView();
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.what) {
            case 10006:
                HomeModel home = SYSdk.getCacheInstance().getHomeForId(homeId);
                if (home == null) {
                    finish();
                }
                break;

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_admin:
                // Any value other than 9 becomes 9, so the toggle always alternates 9, 1, 9; the
                // icon shows ic_close for 9 and ic_open for 1.
                authType = authType == 9 ? 1 : 9;
                mIvAdmin.setImageResource(authType == 9 ? R.mipmap.ic_close : R.mipmap.ic_open);
                break;
            case R.id.tb_menu:
                // The length check runs first; an empty name passes it, since 0 > 30 is false, and
                // is caught by the emptiness check after it.
                String nickName = mTvName.getEditText();
                // The nickname must be at most 30 chars. length() counts UTF-16 units, so an emoji
                // outside the BMP counts as 2.
                if (nickName.length() > 30) {
                   AppUtil.showToast(R.string.global_tip_text_range);
                    return;
                }
                // TextUtils.isEmpty treats only null or zero-length text as empty, so text of
                // spaces counts as filled.
                if (TextUtils.isEmpty(nickName)) {
                   AppUtil.showToast(R.string.detail_family_page_input_name);
                    return;
                }

                String account = mTvAccount.getEditText();
                if (TextUtils.isEmpty(account)) {
                   AppUtil.showToast(R.string.detail_family_page_input_email);
                    return;
                }
                showProgress(R.string.share_device_page_adding);
                // The progress indicator stays up until AddMemberCallback handles the result.
                SYSdk.getMemberInstance().addHomeShareMember(homeId, account, nickName, authType, new AddMemberCallback(this));//添加家庭成员

                break;
        }
    }

    @Override
    protected void initView() {
        // The default is the field's current value, 0 on first use.
        homeId = getIntent().getIntExtra("homeId", homeId);
        homeModel = SYSdk.getCacheInstance().getHomeForId(homeId);
        if (homeModel == null) {
            finish();
            return;
        }

        setTitleAndMenu(getString(R.string.detail_family_page_add_member), getString(R.string.common_btn_save));

        // When the user is not a super admin, the admin row and its description are hidden, so
        // authType stays 9.
        if (!homeModel.isSuperAdmin()) {//不是管理员
            mRlAdmin.setVisibility(View.GONE);
            mItemAuthDesp.setVisibility(View.GONE);
        }
        // setFilters replaces any filters already on the inner edit text with only
        // EmojiLengthFilter.
        mTvName.getEdContent().setFilters(new InputFilter[]{new EmojiLengthFilter()});
        mTvAccount.getEdContent().setFilters(new InputFilter[]{new EmojiLengthFilter()});
        // The multi-line flag together with setSingleLine(false) lets long text wrap instead of
        // scrolling on one line.
        mTvName.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mTvName.getEdContent().setSingleLine(false);
        mTvAccount.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mTvAccount.getEdContent().setSingleLine(false);

    }

    /**
     * Clicks arrive through the view binding, so nothing is registered here.
     */
    @Override
    protected void bindListeners() {

    }

    /**
     * These TextWatcher methods are empty; both fields are read only when save is pressed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
