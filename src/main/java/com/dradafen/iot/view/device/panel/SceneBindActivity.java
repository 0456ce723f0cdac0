/*
 * Lets the user pick one scene to link to a device condition, either creating a new linking wisdom
 * or editing an existing one. initVariables reads the device id, condition model and wid from the
 * intent; a nonzero wid selects edit mode and loads that wisdom from WisdomCacheManager.
 * loadWisdomList fetches wisdoms from the SDK, caches them as JSON and populateList shows only
 * type-1 wisdoms as rows, pre-checking those the edited wisdom relates to. The save menu sends the
 * first checked row to updateWisdom or addWisdom, and the delete row removes the edited wisdom
 * after a confirm dialog. Non-admin users see neither save menu nor delete row.
 */
package com.dradafen.iot.view.device.panel;

import com.dradafen.iot.common.AppUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.MmkvUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.common.SafeClickListener;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.view.auto.opertions.adapter.ModeSelectAdapter;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.wisdom.QueryWisdomParameter;
import com.dradafen.sdk.wisdom.WisdomParameter;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.model.DeviceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SceneBindActivity extends BaseActionActivity {
    SmartRefreshLayout refreshLayout;
    RecyclerView mRv;
    TextView mTvDelete;
    RelativeLayout mItemParent;

    /**
     * True when the intent carried a nonzero wid; onMenuViewClicked uses it to choose update over
     * add.
     */
    private boolean hasWisdom = false;
    private int wid;
    private View emptyView;
    private int deviceId;
    /**
     * Source of the condition's command name, value and appointment; read only when a new wisdom
     * is added.
     */
    private CmdConditionModel conditionModel;
    /**
     * The wisdom being edited, or null in add mode; updateWisdom changes it in place before
     * sending it.
     */
    private WisdomModel wisdomModel;
    private ModeSelectAdapter adapter;

    private void loadWisdomList() {
        LogUtil2.debug(TAG, "loadAutoList() called");
        QueryWisdomParameter parameter = new QueryWisdomParameter();
        SYSdk.getWisdomInstance().getWisdomList(parameter, new ResultCallBack<List<WisdomModel>>() {
            @Override
            public void onError(String code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                AppHelper.processNetworkError(code, msg);
            }

            @Override
            public void onSuccess(List<WisdomModel> bean) {
                // The list is cached and shown only while refreshLayout is still bound; otherwise
                // the result is dropped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    String json = GsonHelper.getInstance().toJson(bean);
                    // The JSON is stored per user home, under the "auto_mmkv_key" group.
                    MmkvUtil.put("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(), json);
                    populateList(json);
                }
            }
        });
    }

    private void handleErrorCode(String code) {
        // Only update and delete pass their error codes here; this code closes the screen.
        if ("10164".equals(code)) {
            finish();
        }
    }

    private void populateList(String wisdomJson) {
        try {
            Type type = new TypeToken<List<WisdomModel>>() {
            }.getType();
            List<WisdomModel> wisdoms = new Gson().fromJson(wisdomJson, type);
            // The parsed list also replaces WisdomCacheManager's list, so the cache reflects the
            // last fetch.
            WisdomCacheManager.getInstance().setWisdomList(wisdoms);
            List<ItemBean> showList = new ArrayList<>();
            for (int i = 0; i < wisdoms.size(); i++) {
                // Wisdoms of any other type are left out of the rows.
                if (wisdoms.get(i).getWisdom().getWisdomType() == 1) {
                    ItemBean modeBean = new ItemBean();
                    modeBean.itemTitle = wisdoms.get(i).getWisdom().getWisdomName();
                    modeBean.model = wisdoms.get(i);
                    // Only in update mode (wisdomModel set) can a row start checked: its wid must
                    // be one of the bound wisdom's comma-separated relation wids.
                    if (wisdomModel != null && java.util.Arrays.asList(String.valueOf(wisdomModel.getWisdom().getRelationWids()).split(",")).contains(String.valueOf(wisdoms.get(i).getWisdom().getWid()))) {
                        // With relation wids "12,34", a row with wid 34 is checked, but one with
                        // wid 4 is not, as whole tokens are compared.
                        modeBean.itemCheck = true;
                    }
                    showList.add(modeBean);
                }
            }
            // setNewData replaces all rows; the empty view is attached only when nothing
            // qualified.
            adapter.setNewData(showList);
            if (showList.isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMenuViewClicked() {
        try {
            if (ButtonFastUtil.isFastDoubleClick(R.id.tb_menu)) return;
            WisdomModel selectedModel = null;
            // The first checked row wins; taps keep one row checked, but populateList can
            // pre-check several.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ItemBean bean = adapter.getData().get(i);
                if (bean.itemCheck) {
                    selectedModel = (WisdomModel) adapter.getData().get(i).model;
                    break;
                }
            }
            if (selectedModel == null) {
                AppUtil.showToast(R.string.x_panel_please_select_scene);
                return;
            }
            if (hasWisdom) {
                updateWisdom(selectedModel);
            } else {
                addWisdom(selectedModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked() {
        // The int wid widens to the long id that confirmDelete takes.
        confirmDelete(wid);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * call back
             *
             * @param adapter  adapter
             * @param view     view
             * @param position position
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (com.dradafen.iot.common.ButtonFastUtil.isFastDoubleClick(view.getId())) return;
                // Clearing every row before checking the tapped one makes the list single-choice.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ItemBean item = (ItemBean) adapter.getData().get(i);
                    item.itemCheck = false;
                }
                ItemBean item = (ItemBean) adapter.getItem(position);
                if (item != null) {
                    item.itemCheck = true;
                }
                // The outer adapter is named in full because the parameter shadows the field.
                SceneBindActivity.this.adapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadWisdomList();
            }
        });
    }

    @Override
    protected void initVariables() {
        deviceId = getIntentDeviceId();
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        conditionModel = (CmdConditionModel) getIntent().getSerializableExtra("condition_model");
        // A missing extra gives 0, which means add mode.
        wid = getIntent().getIntExtra("wid", 0);
        hasWisdom = (wid != 0);
        if (hasWisdom) {
            wisdomModel = WisdomCacheManager.getInstance().getWisdomByType(deviceId, wid);
        }
        // The delete row shows only for an admin editing an existing wisdom.
        mItemParent.setVisibility((wid != 0 && deviceModel.isAdmin()) ? View.VISIBLE : View.GONE);
        if (!deviceModel.isAdmin()) {
            initTitle(getString(R.string.x_panel_associate_scene));
        } else {
            // Only admins get the save menu that triggers onMenuViewClicked.
            initTitleWithMenu(getString(R.string.x_panel_associate_scene), getString(R.string.common_btn_save));
        }

        adapter = new ModeSelectAdapter(new ArrayList<ItemBean>(), R.layout.item_scene_bind);
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(adapter);
        // Inflated against mRv's parent for layout params but not attached; the add button inside
        // is hidden.
        emptyView = getLayoutInflater().inflate(R.layout.empty_auto, (ViewGroup) mRv.getParent(), false);
        emptyView.findViewById(R.id.btn_add_auto).setVisibility(View.GONE);
        loadWisdomList();
    }

    private void updateWisdom(WisdomModel wisdomModel) {
        // The name is set to the current time in milliseconds, as addWisdom also does.
        this.wisdomModel.getWisdom().setWisdomName(String.valueOf(System.currentTimeMillis()));
        // The relation list is replaced by the single chosen wid, dropping any others.
        this.wisdomModel.getWisdom().setRelationWids(String.valueOf(wisdomModel.getWisdom().getWid()));
        try {
            // Every implement's id is pointed at the chosen wid; a failure here is logged and the
            // update is still sent.
            for (int i = 0; i < this.wisdomModel.getWisdomImplements().size(); i++) {
                this.wisdomModel.getWisdomImplements().get(i).setId((int) (wisdomModel.getWisdom().getWid()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SYSdk.getWisdomInstance().updateWisdom(this.wisdomModel, new ResultCallBack<WisdomModel>() {
            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
                // Called after the generic network handling, so code 10164 also closes the screen.
                handleErrorCode(code);
            }

            @Override
            public void onSuccess(WisdomModel wisdomModel) {
                dismissProgress();
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_8key_wisdom_bind);
        ButterKnife.bind(this);
        afterContentViewSet();
    }

    private void addWisdom(WisdomModel wisdomModel) {
        showProgress(R.string.global_tip_submit_ing);
        WisdomParameter.Builder builder = new WisdomParameter.Builder();
        // The new wisdom is type 4, valid all day and runs on the device condition, with one click
        // implement that targets the chosen wid narrowed from long to int.
        builder.setHid(AppHelper.getCurrentHome().getHomeId())
                .setWisdomName(String.valueOf(System.currentTimeMillis()))
                .setWisdomType(4)
                .setAllDayEffective()
                .setAndOrRun(2)
                .putWisdomCondition(deviceId, conditionModel.getCmdName(), conditionModel.getCmdValue(), conditionModel.getConditionAppointment())
                .relationWisdomClickImplement((int) wisdomModel.getWisdom().getWid(), null);


        SYSdk.getWisdomInstance().addWisdom(builder.create(), new ResultCallBack<WisdomModel>() {
            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);


            }

            @Override
            public void onSuccess(WisdomModel wisdomModel) {
                dismissProgress();
                finish();
            }
        });
    }

    private void confirmDelete(final long wisdomId) {
        // Deletion starts only from the dialog's confirm click.
        new ConfirmDialog(mContext, R.string.x0204, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showProgress(R.string.global_tip_delete_ing);
                deleteWisdom(wisdomId);
            }
        }).show();
    }

    private void deleteWisdom(final long wisdomId) {
        SYSdk.getWisdomInstance().deleteWisdom(wisdomId, new ResultCallBack() {
            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
                handleErrorCode(code);

            }

            @Override
            public void onSuccess(Object result) {
                // The deleted wisdom is removed from the cache, and then the whole cache is
                // cleared.
                WisdomCacheManager.getInstance().removeWisdomById(wisdomId);
                WisdomCacheManager.getInstance().clearCache();
                dismissProgress();
                AppUtil.showToast(R.string.global_tip_delete_success);
                finish();
            }
        });
    }
}
