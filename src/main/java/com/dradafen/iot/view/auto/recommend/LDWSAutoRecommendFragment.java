/*
 * Lists the home's automations (WisdomModel items) as cards and shows an empty placeholder when
 * there are none. From the cards, users can run, toggle, edit, schedule or create automations. The
 * list comes from a JSON cache in MMKV, keyed per user home. That cache is read when the listeners
 * are set up, and it is rewritten whenever an EventBus DataEvent of type 80003 delivers a fresh
 * list. loadAutoList parses the JSON into both WisdomCacheManager and the adapter. Pull-to-refresh
 * only calls AppHelper.requestWisdomList and stops the spinner when it answers. Editing flows hand
 * their data to other screens through the WisdomCacheManager singleton.
 */
package com.dradafen.iot.view.auto.recommend;

import com.dradafen.iot.common.AppUtil;
import base.ui.widget.recycler.RecyclerViewHelper;
import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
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
import com.dradafen.iot.view.auto.condition.ConditionSelectedActivity;
import com.dradafen.iot.view.auto.timing.WisdomClockActivity;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.WisdomModel;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LDWSAutoRecommendFragment extends BaseFragment {


    @BindView(R.id.rv_my)
    RecyclerView rvMy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader mHeader;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.btn_add_auto)
    Button mBtnAddAuto;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    Unbinder unbinder;

    /**
     * Built in initView. updateEmptyState and the click handlers read its data, so they rely on
     * initView having run.
     */
    LDWSAutoRecommendListAdapter listAdapter;
    /**
     * Created in createRootView and used to re-enable run buttons after one second. onDestroy
     * drops its pending callbacks.
     */
    Handler handler;
    /**
     * A second handler, used only to hide the loading overlay one second after the spin animation
     * ends.
     */
    private Handler workHandler;

    /**
     * Switches between the list and the rl_empty placeholder based on the adapter's current data.
     * It must be called after each change to that data, as loadAutoList and the 22022 event branch
     * do.
     */
    private void updateEmptyState() {
        if (listAdapter.getData().isEmpty()){
            rvMy.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            rvMy.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppHelper.isFeatureTwo();
            }
        });
        // Routes child-view clicks by view id. section is the tapped AutoSection: its wid
        // identifies the automation and its object holds the WisdomModel.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AutoSection section = listAdapter.getData().get(position);
            if (view.getId() == R.id.item_bt) {
                // isFastDoubleClick gets a per-automation key (the wid plus a fixed constant) and
                // a 1000 ms window. When it reports a fast repeat, the tap is dropped.
                if (ButtonFastUtil.isFastDoubleClick((int) section.wid + 2131296915, 1000L)) {
                    return;
                }
                View btn = view.findViewById(R.id.item_bt);
                // The button is also disabled for one second. The runnable that re-enables it is
                // posted on handler, whose callbacks are removed in onDestroy.
                btn.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn.setEnabled(true);
                    }
                }, 1000);
                // The decision to run uses the model cached in WisdomCacheManager. A wid unknown
                // to the cache is ignored without any message.
                WisdomModel wisdomModel = WisdomCacheManager.getInstance().getWisdomById(section.wid);
                if (wisdomModel == null) {
                    return;
                }
                // An automation with no actions (a null or empty implements list) is refused with
                // a toast before connectivity is checked.
                if (wisdomModel.getWisdomImplements() == null || wisdomModel.getWisdomImplements().size() == 0) {
                    LogUtil2.warn(TAG, "onItemChildClick() called 空的一键执行，不支持执行");
                    AppUtil.showToast(R.string.toast_empty_widom);
                    return;
                }
                // The run is refused only when both the general network check and the Wi-Fi check
                // report no connection. Either one alone is enough to go ahead.
                if (!NetworkUtil.isNetworkAvailable(App.getInstance()) && !WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                    AppUtil.showToast(R.string.http_response_error1);
                    return;
                }
                try {
                    SYSdk.getWisdomInstance().executeWisdom((WisdomModel) section.object);
                    // The success toast appears as soon as executeWisdom returns without throwing.
                    // An exception skips the toast and is only printed.
                    AppUtil.showToast(R.string.scene_execute_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (view.getId() == R.id.item_check) {
                // Toggling needs home admin rights. Other users get the no-auth toast and nothing
                // changes.
                if (!AppHelper.isHomeAdmin()) {
                    AppUtil.showToast(R.string.global_tip_no_auth);
                    return;
                }
                // Before the asynchronous switch call, ExecuteStateManager is set to state 1 and a
                // progress dialog is shown. SwitchWisdomCallback receives this fragment, the
                // position and the target state.
                ExecuteStateManager.getInstance(getContext()).setState(1);
                showProgress(R.string.global_tip_modify_ing);
                // The target state is the opposite of the card's current isCheck. For example, a
                // checked card sends false.
                boolean isOpen = !section.isCheck;
                SYSdk.getWisdomInstance().switchWisdom(section.wid, isOpen, new SwitchWisdomCallback(this ,position ,isOpen));
            } else if (view.getId() == R.id.btn_edit) {
                // The data_auto_dest_device_class preference is removed before leaving for the
                // edit screen, and again before leaving for the clock screen.
                SpUtil.remove(App.getInstance(), "data_auto_dest_device_class");
                AutoSection autoSection = listAdapter.getData().get(position);
                WisdomModel wisdomModel = (WisdomModel) autoSection.object;
                if (wisdomModel != null) {
                    // The model's conditions, actions, effective time, and/or type (from getAndOr)
                    // and wisdom bean are staged in WisdomCacheManager. Then
                    // LDWSRecommendAutoEditActivity starts with the wid narrowed to an int.
                    // getWisdom() must be non-null at this point.
                    WisdomCacheManager.getInstance().saveConditions(wisdomModel.getWisdomConditions());
                    WisdomCacheManager.getInstance().saveImplements(wisdomModel.getWisdomImplements());
                    WisdomCacheManager.getInstance().saveEffectiveTime(wisdomModel.getWisdom().getEffectiveTime());
                    WisdomCacheManager.getInstance().setConstraintType(wisdomModel.getWisdom().getAndOr());
                    WisdomCacheManager.getInstance().saveWisdomBean(wisdomModel.getWisdom());
                    startActivity(LDWSRecommendAutoEditActivity.class,(int)wisdomModel.getWisdom().getWid());
                }
            } else if (view.getId() == R.id.btn_timing) {
                SpUtil.remove(App.getInstance(), "data_auto_dest_device_class");
                AutoSection autoSection = listAdapter.getData().get(position);
                WisdomModel wisdomModel = (WisdomModel) autoSection.object;
                if (wisdomModel != null) {
                    // The clock screen receives only the wid; nothing is staged in the cache for
                    // it.
                    startActivity(WisdomClockActivity.class, (int)wisdomModel.getWisdom().getWid());
                }
            } else if (view.getId() == R.id.item_view) {
                // Uses the same debounce key as the run button, the wid plus the same constant.
                if (ButtonFastUtil.isFastDoubleClick((int) section.wid + 2131296915, 1000L)) {
                    return;
                }
                WisdomModel wisdomModel = WisdomCacheManager.getInstance().getWisdomById(section.wid);
                // With no cached model for this wid, the tap starts a new automation from the
                // recommendation. Admins get a fresh draft with a default condition, and the
                // editor opens with the section's recommendWisdomType and name. Other users get
                // the no-auth toast.
                if (wisdomModel == null) {
                    if (AppHelper.isHomeAdmin()) {
                        WisdomCacheManager.getInstance().clearCache();
                        WisdomCacheManager.getInstance().saveDefaultCondition();

                        Intent intent = new Intent(getActivity(), LDWSRecommendAutoEditActivity.class);
                        intent.putExtra("recommendType", listAdapter.getData().get(position).recommendWisdomType);
                        intent.putExtra("recommendTypeName", listAdapter.getData().get(position).name);
                        startActivity(intent);
                    } else {
                        AppUtil.showToast(R.string.global_tip_no_auth);
                    }
                } else {
                    // For an automation that already exists, the tap runs it after the same
                    // empty-actions and connectivity checks that the run button uses.
                    if (wisdomModel.getWisdomImplements() == null || wisdomModel.getWisdomImplements().size() == 0) {
                        LogUtil2.warn(TAG, "onItemChildClick() called 空的一键执行，不支持执行");
                        AppUtil.showToast(R.string.toast_empty_widom);
                        return;
                    }
                    if (!NetworkUtil.isNetworkAvailable(App.getInstance()) && !WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                        AppUtil.showToast(R.string.http_response_error1);
                        return;
                    }
                    try {
                        // The item_mask overlay is shown before execution.
                        // LoadingAnimationListener hides it one second after the 2500 ms spin
                        // ends, so the overlay stays up for about 3.5 s.
                        View maskView = view.findViewById(R.id.item_mask);
                        maskView.setVisibility(View.VISIBLE);
                        // 正在加载的转⻨动画
                        ImageView imageLoading = view.findViewById(R.id.item_loading);
                        if (imageLoading != null) {
                            imageLoading.setVisibility(View.VISIBLE);
                            imageLoading.setImageResource(R.mipmap.ic_auto_loading_white);
                            Animation anim = AppUtil.spinOnce(2500);
                            anim.setAnimationListener(new LoadingAnimationListener(this, imageLoading, view, maskView));
                            imageLoading.startAnimation(anim);
                        }
                        ExecuteStateManager.getInstance(getContext()).setState(1);
                        SYSdk.getWisdomInstance().executeWisdom((WisdomModel) section.object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });


        // Inside this callback, refreshLayout is the callback's parameter, which shadows the
        // field. Success and error both only stop the spinner; the adapter is not touched here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AppHelper.requestWisdomList(new ResultCallBack() {
                    @Override
                    public void onError(String code, String msg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                },true);
            }
        });

        // Shows the last cached list straight away. With no cached entry, the default empty string
        // skips loading, and the adapter stays empty until an 80003 DataEvent arrives.
        String cacheData = (String) MmkvUtil.get("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(), "");
        if(!TextUtils.isEmpty(cacheData)){
            loadAutoList(cacheData);
        }
    }

    @Override
    protected void initView() {
        registerEventBus();
        // The layout direction is read once here and passed to the adapter. This class does not
        // update it later.
        boolean isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The admin flag is fixed when the adapter is built. The admin-related events below only
        // update the add button.
        listAdapter = new LDWSAutoRecommendListAdapter(new ArrayList<>(), AppHelper.isHomeAdmin());
        listAdapter.setRtl(isRtl);
        RecyclerViewHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, rvMy);
        rvMy.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(App.getInstance(), 10.0F)));
        rvMy.setItemViewCacheSize(40);
        rvMy.setAdapter(listAdapter);
        ((SimpleItemAnimator) rvMy.getItemAnimator()).setSupportsChangeAnimations(false);

        // The add button is shown only to home admins. Its visibility is evaluated again on events
        // 10006, 22017 and 22030.
        mBtnAddAuto.setVisibility(AppHelper.isHomeAdmin() ? View.VISIBLE : View.GONE);
        mBtnAddAuto.setOnClickListener(v -> {
            // A new automation starts from a fully empty draft. The recommendation path, by
            // contrast, also saves a default condition.
            WisdomCacheManager.getInstance().clearCache();
            startActivity(new Intent(mContext, ConditionSelectedActivity.class));
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending callbacks that re-enable buttons, so they do not run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        LogUtil2.debug(TAG, "onEventMainThread() called with: event = [" + event + "]");
        // Events 10006, 22017 and 22030 only re-evaluate the add button's visibility. Event 22022
        // carries a wid and asks the adapter to update that automation. Other codes are ignored.
        switch (event.what) {
            case 10006:
            case 22017:
            case 22030:
                mBtnAddAuto.setVisibility(AppHelper.isHomeAdmin() ? View.VISIBLE : View.GONE);
                break;
            case 22022:
                try {
                    // If event.data is null or not a Long, an exception is thrown here; the catch
                    // only prints it and skips the update.
                    long wid = (long) event.data;
                    listAdapter.updateWisdom(wid);
                    updateEmptyState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(R.layout.fragment_auto_my, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Both handlers are created here, before any click or animation callback can post to them.
        handler = new Handler();
        workHandler = new Handler();
        return mRootView;
    }

    /**
     * Parses the JSON into a WisdomModel list and stores it in both WisdomCacheManager and the
     * adapter, which keeps the cache used by clicks in step with the rows. If the JSON is
     * malformed, the exception is printed and both stay unchanged.
     */
    private void loadAutoList(String json) {
        try {
            Type listType = new TypeToken<List<WisdomModel>>() {
            }.getType();
            List<WisdomModel> wisdomList = new Gson().fromJson(json, listType);
            WisdomCacheManager.getInstance().setWisdomList(wisdomList);
            listAdapter.setWisdomList(wisdomList);
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvent dataEvent) {
        // Type 80003 delivers the full automation list. The list is serialized to JSON, saved
        // under the per-home MMKV key, and reloaded through loadAutoList.
        if (dataEvent.getType() == 80003) {
            List<WisdomModel> wisdomModelList = (List<WisdomModel>) dataEvent.getData();

            List<WisdomModel> homePageShowWisdom = new ArrayList<>();
            for (int i = 0; i < wisdomModelList.size(); i++) {
                if (wisdomModelList.get(i).getWisdom().getSupportHomePage() == 1) {
                    homePageShowWisdom.add(wisdomModelList.get(i));
                }
            }
            // Because of the round trip through JSON, the adapter and the cache receive freshly
            // parsed objects, not the objects that came with the event.
            final String cacheData = GsonHelper.getInstance().toJson(wisdomModelList);
            MmkvUtil.put("auto_mmkv_key", CacheKeys.getUserHomeCacheKey(),cacheData);
            loadAutoList(cacheData);
        }
    }

    /**
     * 这里是执行完场景之后，中间为一个转动的loading,持续至少两秒钟再去处理UI刷新
     */
    private static class LoadingAnimationListener implements Animation.AnimationListener {

        /**
         * A weak reference lets the listener skip its work once the fragment has been collected,
         * without keeping the fragment alive for the length of the animation.
         */
        WeakReference<LDWSAutoRecommendFragment> fragmentRef;
        ImageView loadingIcon;
        View view;
        View maskView;

        public LoadingAnimationListener(LDWSAutoRecommendFragment fragment, ImageView loadingIcon, View view, View maskView) {
            fragmentRef = new WeakReference<>(fragment);
            this.loadingIcon = loadingIcon;
            this.view = view;
            this.maskView = maskView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If the fragment has been collected or detached, the method stops here and leaves the
            // overlay as it is.
            LDWSAutoRecommendFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.isDetached()) {
                return;
            }
            // The 2500 ms spin plus this 1000 ms delay keeps the overlay up for about 3.5 s before
            // the spinner and the mask are hidden.
            fragment.workHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingIcon != null) {
                        loadingIcon.clearAnimation();
                        loadingIcon.setVisibility(View.GONE);
                    }
                    maskView.setVisibility(View.GONE);
                }
            }, 1000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }



}
