/*
 * Shows the four keys of a remote panel as a list, each labeled with the name of that key's bind
 * or a "not associated" hint. In initViews, binds come first from a locally cached JSON copy and
 * then from the server, and each successful fetch rebuilds the rows and caches the list again.
 * Tapping a row caches that row's bind and opens DeviceRelationActivity with the key number. A
 * DeviceEvent of type 11, which that screen posts after saving, triggers a fresh fetch.
 */
package com.dradafen.iot.view.device.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.MmkvUtil;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.event.DeviceEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.adpter.CustomLinearLayoutManager;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.request.RemoteBind;
import com.dradafen.smart.manager.model.DeviceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Control8KeyActivity extends BaseControlActivity {
    List<ItemBean> itemList = new ArrayList<>();
    BindDeviceAdapter bindAdapter;
    /**
     * Holds the last bind list from the cache or the server; it is null when the cache was empty,
     * and findBindForKey then treats every key as unbound.
     */
    List<RemoteBind> bindList = new ArrayList<>();

    private void loadBindItems() {
        itemList.clear();
        String[] data = {
                getString(R.string.x0588),
                getString(R.string.x0589),
                getString(R.string.x0590),
                getString(R.string.x0591)
        };
        // Keys are numbered 1 to 4 while the labels are indexed 0 to 3, so key i uses data[i - 1].
        for (int i = 1; i <= 4; i++) {
            ItemBean bean = new ItemBean(data[i - 1]);
            RemoteBind bind = findBindForKey(i);
            bean.itemHint = bind == null ? getString(R.string.wireless_page_not_association) : bind.getName();
            // True only when the key has no bind, which makes BindDeviceAdapter draw the hint in
            // its alternate color.
            bean.itemCheck = bind == null;
            bean.model = bind;
            itemList.add(bean);
        }
        bindAdapter.setNewData(itemList);
        refreshAdapter();
    }

    @Override
    public void onOnlineChanged(boolean isOnline) {
    }

    @Override
    public void refresh() {
        loadRemoteBinds();
        loadContent();
    }

    @Override
    protected void initData() {
        if (controlModel.getControlModel() != null)
            tbTitle.setText(controlModel.getName());
    }

    @Override
    protected void initEvents() {
        if (controlModel != null && controlModel.getControlModel() != null) {
            controlModel.isOn();
        }
    }

    @Override
    protected void initLogic() {
        try {
            controlModel.processDeviceStateInform();
            controlModel.isOnline();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * - -----------------------------------------------
     * - 绑定
     * - -----------------------------------------------
     */
    protected void loadRemoteBinds() {
        SYSdk.getDeviceInstance().getRemotePanelBindList(deviceId, new ResultCallBack() {
            @Override
            public void onError(String code, String msg) {
                // Error code 10196 ends the callback silently; every other code, including the one
                // checked next, goes to showError.
                if ("10196".equalsIgnoreCase(code))
                    return;

                if ("10155".equalsIgnoreCase(code))
                    showError(code, msg);
                else {
                    showError(code, msg);
                }
            }

            @Override
            public void onSuccess(Object response) {
                bindList = (List<RemoteBind>) response;
                // Rows are rebuilt before caching, and findBindForKey prunes device ids in place,
                // so the cached copy holds the pruned id lists.
                loadBindItems();
                // 缓存绑定列表
                AppUtil.putCache(RemoteBind.class.getSimpleName() + deviceId, bindList);
            }
        });
    }

    /**
     * Returns the bind whose rcId equals this key's code: the key index as two uppercase hex
     * digits followed by characters 6 to 11 of this device's MAC string, so key 3 gives "03" plus
     * those six characters.
     */
    public RemoteBind findBindForKey(int keyIndex) {
        DeviceModel gateway = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        String key = String.format("%02X", keyIndex) + gateway.getDeviceMac().substring(6, 12);
        if (bindList != null && bindList.size() > 0) {
            for (RemoteBind bind : bindList) {
                // Ids of bound devices that are no longer in the SDK device cache are collected
                // and then removed from each scanned bind's own list, so the stored bind itself
                // changes.
                List<Integer> dids = new ArrayList<>();
                for (Integer did : bind.getList()) {
                    DeviceModel model = SYSdk.getCacheInstance().getDeviceForId(did);
                    if (model == null)
                        dids.add(did);
                }

                bind.getList().removeAll(dids);

                // A matching bind whose devices were all pruned counts as no bind, so the key
                // shows as not associated.
                if (bind.getRcId().equals(key) && bind.getList().size() != 0)
                    return bind;
            }
        }
        return null;
    }

    /**
     * - -----------------------------------------------
     * - setting
     * - -----------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base-class flags are set before super.onCreate, so they already hold these values
        // while it runs.
        isShowTitle = false;
        isNeedLoadSir = false;
        isSwipeBack = false;
        isFullScreen = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controlModel.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceEvent event) {
        // Type 11 is posted by DeviceRelationActivity after a bind is saved, so the list reloads
        // when the user returns from that screen.
        if (event.getType() == 11) {
            loadRemoteBinds();
        }
    }

    public void onViewClicked2(View view) {
        // Repeat clicks on the same view within 300 ms are dropped before any action runs.
        if (ButtonFastUtil.isFastDoubleClick(view.getId(), 300L)) {
            LogUtil2.print(TAG, "防止同一设备300毫秒内发送指令");
            return;
        }
        if (view.getId() == R.id.tb_setting) {
            navigateTo(SettingActivity.class, controlModel.getControlModelId());
        }
    }

    @Override
    protected void bindListeners() {
        bindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppHelper.isSpecialHome())
                    return;
                ItemBean bean = bindAdapter.getData().get(position);
                // DeviceRelationActivity reads this cache key in initViews to prefill the name and
                // the bound devices; position + 1 is the 1-based key number used in the rcId.
                AppUtil.putCache("data_control_8key_bind", bean.model);
                navigateTo(DeviceRelationActivity.class, deviceId, position + 1);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        initToolbar();
        // The adapter must exist before loadBindItems runs, because that method calls setNewData
        // on it.
        bindAdapter = new BindDeviceAdapter(R.layout.item_8key_bind_device, itemList);
        mRv.setAdapter(bindAdapter);
        mRv.setLayoutManager(new CustomLinearLayoutManager(this));
        String cacheKey = RemoteBind.class.getSimpleName() + deviceId;
        Type typeOfT = new TypeToken<List<RemoteBind>>() {
        }.getType();
        // Reads the JSON stored under the same key string that loadRemoteBinds caches with, so
        // rows show the last known binds before the server replies; an empty string leaves
        // bindList null.
        String jsonStr = (String) MmkvUtil.get("default_mmkv", cacheKey, "");
        bindList = (List<RemoteBind>) (TextUtils.isEmpty(jsonStr) ? null : GsonHelper.getInstance().fromJson(jsonStr, typeOfT));
        loadBindItems();
        loadRemoteBinds();
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ble_remote_8key);
        ButterKnife.bind(this);
        initView();
        initStatusBar();
        setLoadSir(mRlVewContainer);
        loadContent();
    }

    TextView tbTitle;
    RecyclerView mRv;
    RelativeLayout mRlVewContainer;
}
