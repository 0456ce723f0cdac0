/*
 * Shows the devices attached to one edge device and lets the user add, remove and connect them.
 * initVariables looks up the edge by its start id, draws the list last saved in MMKV at once, then
 * asks the SDK for the current list. Each successful load overwrites that cache and redraws
 * through showDevices. A long press moves the adapter from mode 0 to selection mode 1, where taps
 * toggle items and the bottom menu can delete the selection. Deleting posts event 22239, which
 * this activity receives itself to reload. mAdapter is created only in initVariables, so
 * initListener and every click handler depend on it having run first.
 */
package com.dradafen.iot.view.device.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.MmkvUtil;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.common.SafeClickListener;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.view.adpter.CustomLinearLayoutManager;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDataActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDeviceItem;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.EdgeResult;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class EdgeManagerActivity extends BaseActionActivity {

    /**
     * Assigned by EdgeManagerActivity_ViewBinding when ButterKnife.bind runs, and set back to null
     * on unbind.
     */
    RecyclerView mRv;
    TextView mTvEdgeTitle;
    LinearLayout mLlEmpty;
    TextView mTbMenu;
    LinearLayout mLlBottomMenu;
    TextView mItemSelectAll;
    TextView mTbTitle;
    TextView mTvOneConnect;
    RelativeLayout mRlEdgeTitle;

    EdgeDeviceAdapter mAdapter;

    DeviceModel mDeviceModel;

    /**
     * Initial backing list given to the adapter; later loads hand the adapter new lists through
     * showDevices instead of filling this one.
     */
    List<EdgeDeviceAdapter.EdgeDeviceItem> mEdgeDevices = new ArrayList<>();

    private Call<String> mRequestCall;
    /**
     * Id returned by getStartId; keys the device lookup, the MMKV cache entry, the list request
     * and the connect request.
     */
    int mEdgeId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edge_devices);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // The same title and menu pair that setMode(0) restores when selection mode ends.
        setTitleAndMenu(getString(R.string.x0355), getString(R.string.auto_page_add));
        initStatusBar();
    }

    @Override
    protected void initVariables() {
        // Registered before any load, so a 22239 event posted while this screen lives triggers
        // loadEdgeDevices.
        registerEventBus();
        mEdgeId = getStartId();
        mDeviceModel = SYSdk.getCacheInstance().getDeviceForId(mEdgeId);
        // Without a cached model the screen closes: no adapter is created, nothing is loaded and
        // the listeners are not bound.
        if (null == mDeviceModel) {
            finish();
            return;
        }
        mAdapter = new EdgeDeviceAdapter(R.layout.item_edge_device, mEdgeDevices);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new CustomLinearLayoutManager(this));
        //获取缓存数据，优化列表显示速度
        String json = (String) MmkvUtil.get("device_mmkv_key", CacheKeys.getEdgeCacheKey(mEdgeId), "");
        // With no saved entry the early draw is skipped and the screen waits for the network
        // result.
        if (!TextUtils.isEmpty(json)) {
            showDevices(GsonHelper.fromJson(json, new TypeToken<List<EdgeDeviceAdapter.EdgeDeviceItem>>() {
                    }));
        }
        // The request runs even after a cached draw, so a stale cached list is replaced once the
        // SDK answers; on error the cached list stays on screen.
        loadEdgeDevices();
    }

    /**
     * On success each EdgeDevice is wrapped in a new EdgeDeviceItem, the whole list is saved as
     * JSON under the same MMKV key initVariables reads, and then shown. On error only
     * AppHelper.processNetworkError runs and the current list stays as it is.
     */
    private void loadEdgeDevices() {
        SYSdk.getDeviceInstance().getEdgeDeviceList(mEdgeId, new ResultCallBack() {
            @Override
            public void onError(String errorCode, String msg) {
                AppHelper.processNetworkError(errorCode, msg);
            }

            @Override
            public void onSuccess(Object data) {
                EdgeResult result = (EdgeResult) data;
                List<EdgeDeviceAdapter.EdgeDeviceItem> temp = new ArrayList<>();
                for (EdgeResult.EdgeDevice item : result.getDeviceList()) {
                    EdgeDeviceAdapter.EdgeDeviceItem edgeDeviceItem = new EdgeDeviceAdapter.EdgeDeviceItem();
                    edgeDeviceItem.setEdgeDevice(item);
                    temp.add(edgeDeviceItem);
                }
                MmkvUtil.put("device_mmkv_key", CacheKeys.getEdgeCacheKey(mEdgeId), GsonHelper.getInstance().toJson(temp));
                showDevices(temp);
            }
        });
    }

    /**
     * Used for both cached and network lists. After replacing the adapter data, a count of zero
     * shows only the empty view; any other count hides it and shows the title row and one-connect
     * button instead.
     */
    private void showDevices(List<EdgeDeviceAdapter.EdgeDeviceItem> temp) {
        mAdapter.setNewData(temp);
        if (mAdapter.getItemCount() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mRlEdgeTitle.setVisibility(View.GONE);
            mTvOneConnect.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mRlEdgeTitle.setVisibility(View.VISIBLE);
            mTvOneConnect.setVisibility(View.VISIBLE);
        }
        // The background only signals whether a device is unconnected; the button stays clickable,
        // and its click returns early when no item has connect state 0.
        mTvOneConnect.setBackgroundResource((mAdapter.hasUnconnectedDevice() ? R.drawable.bg_shape_upgrade : R.drawable.bg_shape_upgrade_disable));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a held request, if any, so it does not complete after the screen is gone.
        if (mRequestCall != null) mRequestCall.cancel();
    }

    /**
     * Delivered on the main thread. Only 22239 is acted on; the delete path below posts it, so a
     * successful delete reloads this screen through here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.what) {
            case 22239: {
                loadEdgeDevices();
                break;
            }
        }
    }

    /**
     * Shared click target for delete, cancel, select-all and one-connect. The fast-double-click
     * check is keyed on the view id, so a quick repeat on the same view is dropped.
     */
    public void onMenuViewClicked(View view) {
        if (ButtonFastUtil.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.menu_delete:
                // With nothing selected, delete does nothing and no dialog opens.
                if (mAdapter.getSelectedCount() == 0) return;
                new ConfirmDialog(mContext, getString(R.string.x0536), v -> {
                    showProgress(getString(R.string.global_tip_delete_ing));
                    // Sized by getSelectedCount and filled in adapter order, with index advancing
                    // only on selected items: items [A selected, B, C selected] give selectedIds =
                    // [A, C]. This relies on getSelectedCount equalling the number of items whose
                    // isSelected is true.
                    int[] selectedIds = new int[mAdapter.getSelectedCount()];
                    for (int i = 0, index = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            selectedIds[index] = mAdapter.getData().get(i).getDeviceId();
                            index++;
                        }
                    }
                    // -1 goes in the edge id slot here, while the connect path passes mEdgeId.
                    SYSdk.getDeviceInstance().switchEdgeDevice(-1, selectedIds, new ResultCallBack() {
                        @Override
                        public void onError(String errorCode, String msg) {
                            dismissProgress();
                            AppHelper.processNetworkError(errorCode, msg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            dismissProgress();
                            // Leaves selection mode first, then posts 22239 (handled by
                            // onEventMainThread here to reload) and 108 tagged with a source
                            // string naming this call.
                            setMode(0);
                            EventBus.getDefault().post(CacheKeys.createHolder(22239));
                            EventMessage message = CacheKeys.createHolder(108);
                            message.source = "#EdgeManagerActivity.switchEdgeDevice";
                            EventBus.getDefault().post(message);
                        }
                    });
                }).show();
                break;
            case R.id.item_cancel:
                setMode(0);
                break;
            case R.id.item_select_all:
                // The return value of toggleSelectAll picks the label: true shows unselect-all and
                // false shows select-all. The title count is refreshed afterwards.
                if (mAdapter.toggleSelectAll()) {
                    mItemSelectAll.setText(R.string.main_page_unselect_all);
                } else {
                    mItemSelectAll.setText(R.string.main_page_select_all);
                }
                refreshTitle();
                break;
            case R.id.tv_one_connect: {
                // Collects ids of items whose connect state is 0. With none, the method returns
                // before any progress dialog or request.
                List<Integer> unconnectedIds = new ArrayList<>();
                for (EdgeDeviceAdapter.EdgeDeviceItem item : mAdapter.getData()) {
                    if (item.getConnectState() == 0) unconnectedIds.add(item.getDeviceId());
                }
                if (unconnectedIds.size() == 0) return;
                showProgress(R.string.global_tip_sending);
                SYSdk.getDeviceInstance().switchEdgeDevice(mEdgeId, AppHelper.toIntArray(unconnectedIds), new ResultCallBack() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        dismissProgress();
                        AppHelper.processNetworkError(errorCode, msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissProgress();
                        // Reloading refreshes the connect states and, through showDevices, the
                        // button background.
                        loadEdgeDevices();
                    }
                });
            }
        }


    }


    /**
     * Builds prefix, space, count, space, suffix; with 3 selected it reads "<prefix> 3 <suffix>",
     * where the suffix is AppHelper.getRoomSuffix(3).
     */
    private void refreshTitle() {
        String string = getString(R.string.room_edit_page_select_prefix) + getString(R.string.blank_space) + mAdapter.getSelectedCount()
                + getString(R.string.blank_space) + AppHelper.getRoomSuffix(mAdapter.getSelectedCount());
        mTbTitle.setText(string);
    }

    /**
     * @param mode 0 管理 1 选择
     */
    private void setMode(int mode) {
        // Mode 0 hides the bottom menu, shows the menu button and restores the normal title. Mode
        // 1 shows the bottom menu, hides the menu button and puts the selection count in the
        // title. Any other value changes nothing.
        if (mode == 0) {
            mLlBottomMenu.setVisibility(View.GONE);
            mAdapter.setMode(mode);
            mTbMenu.setVisibility(View.VISIBLE);
            setTitleAndMenu(getString(R.string.x0355), getString(R.string.auto_page_add));
        } else if (mode == 1) {
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAdapter.setMode(mode);
            mTbMenu.setVisibility(View.GONE);
            refreshTitle();
        }
    }

    @Override
    protected void initListener() {
        // Offers each cached device that is not BLE, is not already in this edge's list, and has
        // bit 14 of its attribute equal to 1.
        mTbMenu.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                List<SelectDeviceItem> selectItems = new ArrayList<>();
                for (DeviceModel deviceModel : SYSdk.getCacheInstance().getDeviceList()) {
                    if (deviceModel.isBleDevice()) continue;
                    if (containsDevice(deviceModel.getDeviceId())) continue;
                    int bit = BitUtil.getBit(deviceModel.getAttribute(), 14);
                    if (bit == 1) {
                        // Copies the id, product, room and name, and uses creation time and sort
                        // number as sort keys.
                        SelectDeviceItem item = new SelectDeviceItem(deviceModel.getDeviceId(), 2);
                        item.setProductId(deviceModel.getProductId());
                        item.setRoomId(deviceModel.getRoomId());
                        AppHelper.getRoomName(deviceModel.getRoomId());
                        item.setName(deviceModel.getDeviceName());
                        item.sortTime = deviceModel.getCreateTime();
                        item.sortOrder = deviceModel.getSortNum();
                        selectItems.add(item);
                    }
                }
                // Stores the candidate list, this class name, the edge id and type 1 in shared
                // preferences before opening SelectDataActivity; an empty list is still stored and
                // the screen still opens.
                SpUtil.put(mContext, "data_select_device", GsonHelper.getInstance().toJson(selectItems));
                SpUtil.put(mContext, "data_select_device_jump_class", EdgeManagerActivity.class.getName());
                SpUtil.put(mContext, "data_select_edge", mEdgeId);
                SpUtil.put(mContext, "data_select_type", 1);
                openActivity(SelectDataActivity.class);

            }
        });
        // Enters selection mode only from mode 0 and consumes the press; in any other mode it
        // returns false and changes nothing.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getMode() != 0) return false;
                setMode(1);
                return true;
            }
        });
        // Acts only in mode 1. The item toggles, the count updates, and the select-all label
        // follows isAllSelected, so selecting the last item by hand switches the label to
        // unselect-all.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getMode() == 1) {
                    mAdapter.toggleSelect(position);
                    refreshTitle();
                    if (mAdapter.isAllSelected()) {
                        mItemSelectAll.setText(R.string.main_page_unselect_all);
                    } else {
                        mItemSelectAll.setText(R.string.main_page_select_all);
                    }
                }
            }
        });
    }

    /**
     * Linear scan of the adapter data by device id. With an empty list it returns false, so every
     * qualifying device is offered by the menu click.
     */
    public boolean containsDevice(int deviceId) {
        for (EdgeDeviceAdapter.EdgeDeviceItem item : mAdapter.getData())
            if (item.getDeviceId() == deviceId) return true;
        return false;
    }


}
