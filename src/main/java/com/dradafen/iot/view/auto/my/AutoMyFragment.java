/*
 * Shows the current home's automations (WisdomModel) in a pull-to-refresh RecyclerView, and swaps
 * in an empty-state panel when the adapter has no items. The adapter's list is replaced only
 * through loadAutoListFromCache, which parses JSON kept in MMKV under a per-home key. That JSON is
 * written when a DataEvent of type 80003 arrives, and it is read back at startup and on type
 * 80004. Item child clicks run, toggle, edit or schedule an automation through SYSdk and
 * WisdomCacheManager, and AutoSwitchCallback, LoadingAnimationListener and ViewEnableRunnable
 * handle what follows asynchronously. onCreateView binds the views and creates the handler, and
 * initListeners uses the adapter built in initViews, so both depend on that order.
 */
package com.dradafen.iot.view.auto.my;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import base.ui.widget.recycler.RecyclerViewHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.DensityUtil;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.MmkvUtil;
import com.manridy.applib.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradafen.iot.App;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.ExecuteStateManager;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.iot.common.SpaceItemDecoration;
import com.dradafen.iot.common.WiFiUtil;
import com.dradafen.iot.data.bean.AutoSection;
import com.dradafen.iot.event.DataEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.adpter.AutoListAdapter;
import com.dradafen.iot.view.auto.NewAutoEditActivity;
import com.dradafen.iot.view.auto.condition.ConditionSelectedActivity;
import com.dradafen.iot.view.auto.timing.WisdomClockActivity;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.WisdomModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoMyFragment extends BaseFragment {
    RecyclerView rvMy;
    SmartRefreshLayout refreshLayout;
    ClassicsHeader mHeader;
    LinearLayout mLlContainer;
    TextView mTvEmpty;
    Button mBtnAddAuto;
    RelativeLayout mRlEmpty;
    /**
     * Main-thread handler for delayed UI steps (button re-enable, animation follow-ups); all its
     * pending work is dropped in onDestroy.
     */
    Handler handler;
    AutoListAdapter adapter;
    /**
     * Obtained from ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Handler backupHandler;

    /**
     * Must be called after every change to the adapter's data, because nothing else switches
     * between the list and the empty panel.
     */
    private void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            rvMy.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            rvMy.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // A plain row tap only resets AppHelper state; the real actions hang on the row's child
        // views below.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppHelper.resetState();
            }
        });
        // Dispatches on the clicked child's id; position indexes the adapter data, whose entries
        // are AutoSection objects.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AutoSection autoSection = (AutoSection) adapter.getData().get(position);
            if (view.getId() == R.id.item_bt) {
                // Debounce key is the automation id plus a fixed offset, giving each automation
                // its own 1000 ms window (wid 5 gives key 5 + 2131296915). The item_view branch
                // uses the same key, so quick taps on either control of one row count as one.
                if (ButtonFastUtil.isFastDoubleClick((int) autoSection.wid + 2131296915, 1000)) {
                    return;
                }
                View fastView = view.findViewById(R.id.item_bt);
                // The button is disabled at once, and ViewEnableRunnable re-enables it after the
                // same 1000 ms as the debounce window.
                fastView.setEnabled(false);

                handler.postDelayed(new ViewEnableRunnable(AutoMyFragment.this, fastView), 1000);

                // The lookup uses the list that loadAutoListFromCache stored, so an automation
                // missing from the cache does nothing; the button still comes back after 1000 ms.
                WisdomModel wisdomModel = WisdomCacheManager.getInstance().getWisdomById(autoSection.wid);
                if (wisdomModel == null) {
                    return;
                }
                // An automation with a null or empty implement list cannot be executed, so only a
                // toast is shown.
                if (wisdomModel != null && (wisdomModel.getWisdomImplements() == null || wisdomModel.getWisdomImplements().size() == 0)) {
                    LogUtil2.e(TAG, "onItemChildClick() called 空的一键执行，不支持执行");
                    AppUtil.showToast(R.string.toast_empty_widom);
                } else {
                    // Either a general network connection or a connected Wi-Fi is enough to
                    // attempt execution.
                    if (NetworkUtil.isNetworkAvailable(App.getInstance()) || WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                        try {
                            SYSdk.getWisdomInstance().executeWisdom((WisdomModel) autoSection.object);
                            // The success toast follows directly after executeWisdom returns; if
                            // it throws, the stack trace is printed and no toast appears.
                            AppUtil.showToast(R.string.scene_execute_success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtil.showToast(R.string.http_response_error1);
                    }
                }
            } else if (view.getId() == R.id.item_check) {
                // Only a home admin may switch an automation on or off.
                if (!AppHelper.isHomeAdmin()) {
                    AppUtil.showToast(R.string.global_tip_no_auth);
                    return;
                }
                ExecuteStateManager.getInstance(getContext()).setState(1);
                showProgress(R.string.global_tip_modify_ing);
                // The requested state is the inverse of the row's current isCheck.
                // AutoSwitchCallback writes it to the row at position only on success, so on
                // failure the switch keeps its old state.
                boolean isOpen = !autoSection.isCheck;
                SYSdk.getWisdomInstance().switchWisdom(autoSection.wid, isOpen, new AutoSwitchCallback(this, position, isOpen));
            } else if (view.getId() == R.id.btn_edit) {
                // 编辑，清空缓存key
                SpUtil.remove(App.getInstance(), "data_auto_dest_device_class");
                // The cache is filled before startActivityWithId, so it holds this automation's
                // data when NewAutoEditActivity opens; the id is narrowed to int for the extra.
                WisdomModel item = (WisdomModel) ((AutoSection) adapter.getData().get(position)).object;
                if (item != null) {
                    // 将编辑的条件、执行写入对应的本地缓存
                    WisdomCacheManager.getInstance().saveConditions(item.getWisdomConditions());
                    WisdomCacheManager.getInstance().saveImplements(item.getWisdomImplements());
                    WisdomCacheManager.getInstance().saveEffectiveTime(item.getWisdom().getEffectiveTime());
                    //编辑or
                    WisdomCacheManager.getInstance().setConstraintType(item.getWisdom().getAndOr());
                    //本地缓存wisdom
                    WisdomCacheManager.getInstance().saveWisdomBean(item.getWisdom());
                    startActivityWithId(NewAutoEditActivity.class, (int) item.getWisdom().getWid());
                }
            } else if (view.getId() == R.id.btn_timing) {
                SpUtil.remove(App.getInstance(), "data_auto_dest_device_class");
                WisdomModel item = (WisdomModel) ((AutoSection) adapter.getData().get(position)).object;
                if (item != null) {
                    // Unlike edit, only the id is passed here; the WisdomCacheManager entries are
                    // left as they are.
                    startActivityWithId(WisdomClockActivity.class, (int) item.getWisdom().getWid());
                }
            } else if (view.getId() == R.id.item_view) {
                // Same per-automation key and window as the item_bt branch.
                if (ButtonFastUtil.isFastDoubleClick((int) autoSection.wid + 2131296915, 1000)) {
                    return;
                }
                final WisdomModel wisdomModel = WisdomCacheManager.getInstance().getWisdomById(autoSection.wid);
                if (wisdomModel == null) {
                    return;
                }
                if (wisdomModel != null && (wisdomModel.getWisdomImplements() == null || wisdomModel.getWisdomImplements().size() == 0)) {
                    LogUtil2.e(TAG, "onItemChildClick() called 空的一键执行，不支持执行");
                    AppUtil.showToast(R.string.toast_empty_widom);
                } else {
                    if (NetworkUtil.isNetworkAvailable(App.getInstance()) || WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                        try {
                            // A mask covers the row while the loading icon spins once over 2500
                            // ms. LoadingAnimationListener disables the row when the spin starts
                            // and restores it afterwards.
                            View maskView = view.findViewById(R.id.item_mask);
                            maskView.setVisibility(View.VISIBLE);
                            ImageView loadingView = view.findViewById(R.id.item_loading);
                            if (loadingView != null) {
                                loadingView.setImageResource(R.mipmap.ic_auto_loading_white);
                                Animation anim = AppUtil.spinOnce(2500);
                                anim.setAnimationListener(
                                        new LoadingAnimationListener(this, loadingView, view, maskView));
                                loadingView.startAnimation(anim);
                            }


                            // The state is set to 1 before executeWisdom, as in the switch branch.
                            ExecuteStateManager.getInstance(getContext()).setState(1);
                            SYSdk.getWisdomInstance().executeWisdom((WisdomModel) autoSection.object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtil.showToast(R.string.http_response_error1);
                    }
                }

            }
        });
        // Pull-to-refresh asks AppHelper for the list with the flag true. Both callbacks only end
        // the refresh indicator and leave the adapter alone.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                AppHelper.requestWisdomList(new ResultCallBack() {
                    @Override
                    public void onError(String errorCode, String error) {
                        if (refresh != null) {
                            refresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (refresh != null) {
                            refresh.finishRefresh();
                        }
                    }
                }, true);
            }
        });
        // Cached JSON for the current home is shown before any request; an empty string means
        // nothing is cached yet.
        String listJson = (String) MmkvUtil.get("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(), "");

        if (!TextUtils.isEmpty(listJson)) {
            loadAutoListFromCache(listJson);
        }
    }


    @Override
    protected void initViews() {
        initCommon();

        // The adapter's edit mode follows layout direction: true for RTL, false otherwise.
        Configuration configuration = this.getResources().getConfiguration();
        //0表示LTR  1表示RTL
        int direction = configuration.getLayoutDirection();
        boolean isEdit = direction == View.LAYOUT_DIRECTION_RTL;
        // The admin flag is read once here; a later role change updates only the add button,
        // through the event handler.
        adapter = new AutoListAdapter(new ArrayList<>(), AppHelper.isHomeAdmin());
        adapter.setEditMode(isEdit);
        RecyclerViewHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, rvMy);
        // 10 dp converted to pixels sets the gap between rows.
        rvMy.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(App.getInstance(), 10.0F)));
        // Keeps up to 40 off-screen rows bound, so their mask and loading views are not handed to
        // other positions while an animation runs.
        rvMy.setItemViewCacheSize(40);
        rvMy.setAdapter(adapter);
        ((SimpleItemAnimator) rvMy.getItemAnimator()).setSupportsChangeAnimations(false);
        mBtnAddAuto.setVisibility(AppHelper.isHomeAdmin() ? View.VISIBLE : View.GONE);
        mBtnAddAuto.setOnClickListener((v) -> {
            // The cache is cleared so creation starts empty, unlike edit, which fills it first.
            WisdomCacheManager.getInstance().clearCache();
            Intent intent = new Intent(mContext, ConditionSelectedActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        // Pending ViewEnableRunnable and animation follow-ups must not touch views after the
        // fragment is gone.
        super.onDestroy();
        //移除所有消息
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        LogUtil2.d(TAG, "onEventMainThread() called with: event = [" + event + "]");
        // Events 10006 and 22030 re-evaluate whether the add button shows; 22022 removes one
        // automation by id.
        switch (event.what) {
            case 10006:
            case 22030:
                mBtnAddAuto.setVisibility(AppHelper.isHomeAdmin() ? View.VISIBLE : View.GONE);
                break;
            case 22022:
                try {
                    // event.data must be a boxed Long. Any other type throws, is caught, and leaves
                    // the list unchanged.
                    long wid = (long) event.data;
                    adapter.removeWisdomSection(wid);
                    // The removal may have emptied the list.
                    updateEmptyView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the list is requested again, with no callback and the
        // flag false.
        if (isVisibleToUser) {
            AppHelper.requestWisdomList(null, false);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Views are bound and both handlers created here, before initViews and initListeners use
        // them.
        mRootView = inflater.inflate(R.layout.fragment_auto_my, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        handler = new Handler();
        backupHandler = new Handler();

        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvent event) {
        //自动化列表刷新事件
        if (event.getType() == 80003) {
            // Unchecked cast: the event data is expected to be a List of WisdomModel.
            List<WisdomModel> wisdomModels = (List<WisdomModel>) event.getData();
            List<WisdomModel> autoDataList = new ArrayList<>();
            for (int i = 0; i < wisdomModels.size(); i++) {
                if (wisdomModels.get(i).getWisdom().getSupportHomePage() == 1) {
                    autoDataList.add(wisdomModels.get(i));
                }
            }

            final Gson gson = GsonHelper.getInstance();
            // The full received list is stored for the current home and then read back through
            // loadAutoListFromCache, so the adapter, WisdomCacheManager and the startup cache all
            // hold the same data.
            String listJson = gson.toJson(wisdomModels);
            MmkvUtil.put("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(), listJson);
            loadAutoListFromCache(listJson);
        } else if (event.getType() == 80004) {
            // Reloads from the cache only; nothing is requested. An empty string means nothing is
            // cached, and the list is left as it is.
            String listJson = (String) MmkvUtil.get("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(), "");
            if (!TextUtils.isEmpty(listJson)) {
                loadAutoListFromCache(listJson);
            }
        }

    }

    /**
     * Parses the JSON, hands the list to WisdomCacheManager (which the click handlers query by id)
     * and to the adapter, then updates the empty view. If parsing throws, the trace is printed and
     * both keep their previous list.
     */
    private void loadAutoListFromCache(String listJson) {
        try {
            // The TypeToken keeps the generic element type, so Gson builds WisdomModel objects
            // instead of generic maps.
            final Type type = new TypeToken<List<WisdomModel>>() {
            }.getType();
            final Gson gson = new Gson();
            List<WisdomModel> autoDataList = gson.fromJson(listJson, type);
            WisdomCacheManager.getInstance().setWisdomList(autoDataList);
            adapter.refreshData(autoDataList);
            updateEmptyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
