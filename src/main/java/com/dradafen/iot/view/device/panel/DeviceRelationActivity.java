/*
 * Edits which devices one remote-panel key is bound to, along with the bind's name, and then saves
 * the result. initViews takes the device and key number from the intent and prefills from the bind
 * that Control8KeyActivity cached. openDeviceSelector hands candidates to SelectDataActivity
 * through shared preferences, and the choice comes back as an EventMessage. Save or delete builds
 * a RemoteBind with the ids to add and remove; for mesh devices these changes first run through
 * DeviceBindTask, and only those reported as done are sent. A successful save posts DeviceEvent 11
 * and closes the screen.
 */
package com.dradafen.iot.view.device.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.event.DeviceEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.InputDialog;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDataActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDeviceItem;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.request.RemoteBind;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceRelationActivity extends BaseActionActivity {

    SelectDeviceAdapter selectAdapter;
    /**
     * Holds the ids bound when the screen opened; it is the baseline that buildBind diffs against.
     */
    private List<Integer> boundIds = new ArrayList<>();
    private List<Integer> originalIds = new ArrayList<>();
    private int deviceId;
    private int keyIndex;
    /**
     * Set from the cached device in initViews; it stays false if that device is not in the cache.
     */
    private boolean isMeshDevice;

    public void openDeviceSelector() {
        List<SelectDeviceItem> list = new ArrayList<>();
        List<DeviceModel> models = SYSdk.getCacheInstance().getDeviceList();
        DeviceModel dm = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        int mainId = dm.getMainDeviceId();
        // Because && binds tighter than ||, the match reads as (mesh, and a BLE device with no
        // main device) or (not mesh, and a BLE device under the same main device as this one).
        for (DeviceModel model : models) {
            // mesh 设备: 可选没有主设备的蓝牙设备
            boolean matchesMain = this.isMeshDevice
                    && model.isBleDevice()
                    && model.getMainDeviceId() == 0
            // 其他: 可选同一主设备下的蓝牙设备
                    || !this.isMeshDevice
                    && model.isBleDevice()
                    && model.getMainDeviceId() == mainId;
            // BLE 属性第 8 位为 1
            boolean hasAttribute = BitUtil.getBitValue(model.getBleAttribute(), 8) == 1;
            // Devices failing either test are skipped, so only BLE devices with bit 8 of their BLE
            // attribute set are offered.
            if (!matchesMain || !hasAttribute) continue;

            SelectDeviceItem item = new SelectDeviceItem(model.getDeviceId(), 2);
            item.setProductId(model.getProductId());
            item.setRoomId(model.getRoomId());
            AppHelper.getRoomName(model.getRoomId());
            item.setName(model.getDeviceName());
            item.sortTime = model.getCreateTime();
            item.sortOrder = model.getSortNum();
            // Devices already in the shown list start selected, and offline devices are marked
            // both offline and disabled.
            item.setSelected(selectAdapter.getData().contains(model.getDeviceId()));
            item.setOffline(!AppHelper.isDeviceOnline(model));  //是否离线
            item.setDisabled(!AppHelper.isDeviceOnline(model));
            list.add(item);
        }
        // SelectDataActivity receives the candidates and context through these preference keys
        // rather than intent extras; the selection comes back through the same
        // "data_select_device" key.
        SpUtil.put(context, "data_select_device", GsonHelper.getInstance().toJson(list));
        SpUtil.put(context, "data_select_device_jump_class", DeviceRelationActivity.class.getName());
        SpUtil.put(context, "data_select_edge", deviceId);
        SpUtil.put(context, "data_select_type", 3);
        navigateTo(SelectDataActivity.class);
    }

    protected void showRenameDialog() {
        try {
            InputDialog dialog = new InputDialog(context, tvName.getText().toString());
            dialog.setOutsideCancelable(false);
            dialog.setOnConfirmListener(new InputDialog.OnConfirmListener() {
                @Override
                public void onConfirm(String name) {
                    // Empty and over-long names keep the dialog open and show a toast. Only a
                    // valid name closes it and updates tvName, which is not saved until the
                    // toolbar save runs.
                    if (TextUtils.isEmpty(name)) {
                        AppUtil.showToast(R.string.global_enter_name_tip);
                    } else if (AppUtil.isNameTooLong(name)) {
                        AppUtil.showToast(R.string.global_exceed_max_len_tips);
                    } else {
                        dialog.dismiss();
                        tvName.setText(name);
                    }
                }
            });
            dialog.setInputView(new EditText(context));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                showRenameDialog();
                break;
            case R.id.rl_add:
                openDeviceSelector();
                break;
            case R.id.btn_delete:
                // Delete uses flag 1, which removes every originally bound device and adds none.
                showLoading(R.string.global_tip_saving);
                // submit
                if (isMeshDevice)
                    submitBindChanges(1);
                else
                    saveRemoteBind(this.buildBind(1));
                break;
            case R.id.tb_menu:
                // Saving needs a name because buildBind copies tvName into the request.
                if (TextUtils.isEmpty(tvName.getText())) {
                    AppUtil.showToast(R.string.global_enter_name_tip);
                    return;
                }
                showLoading(R.string.global_tip_saving);
                // submit
                if (isMeshDevice)
                    submitBindChanges(0);
                else
                    saveRemoteBind(this.buildBind(0));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // For this event code, the list stored under "data_select_device" is read back and the
        // shown ids are replaced by only the items marked selected.
        if (event.what == 22238) {
            String json = (String) SpUtil.get(context, "data_select_device", "");
            List<SelectDeviceItem> items = GsonHelper.getInstance()
                    .fromJson(json, new TypeToken<List<SelectDeviceItem>>() {
                    }.getType());
            List<Integer> selectedIds = new ArrayList<>();
            for (SelectDeviceItem item : items) {
                if (item.isSelected()) {
                    selectedIds.add(item.getId());
                }
            }
            selectAdapter.setNewData(selectedIds);
        }
    }

    @Override
    protected void bindListeners() {
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // Removing a row changes only the shown list; the server is updated when
                        // save builds the diff.
                        selectAdapter.remove(position);
                        break;
                }
            }
        });
    }

    /**
     * - ---------------------------------------------
     * - 绑定的关联
     * - ---------------------------------------------
     */

    private RemoteBind buildBind(int flag) {
        // Flag 0 diffs the shown ids against boundIds: with bound [1, 2] and selected [2, 3],
        // addDids is [3] and delDids is [1]. Flag 1 deletes all of boundIds, and any other flag
        // changes nothing.
        DeviceModel dm = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        List<Integer> addDids = new ArrayList<>();
        List<Integer> delDids = new ArrayList<>();
        if (flag == 0) {
            for (Integer i : selectAdapter.getData()) {
                if (!boundIds.contains(i)) addDids.add(i);
            }
            for (Integer i : boundIds) {
                if (!selectAdapter.getData().contains(i)) delDids.add(i);
            }
        } else if (flag == 1) {
            delDids.addAll(boundIds);
        }
        RemoteBind bind = new RemoteBind();
        bind.setDid(deviceId);
        bind.setName(tvName.getText().toString());
        // rcId uses the same key code as Control8KeyActivity.findBindForKey: two hex digits of the
        // key number, then characters 6 to 11 of the MAC, so the saved bind matches that key on
        // reload.
        bind.setRcId(String.format("%02X", keyIndex) + dm.getDeviceMac().substring(6, 12));
        bind.setType(dm.isMeshDevice() ? 0 : 1);
        bind.setAddDids(addDids);
        bind.setDelDids(delDids);
        return bind;
    }

    private void submitBindChanges(int flag) {
        RemoteBind bind = this.buildBind(flag);
        // Items are built with 0 for each add and 1 for each delete; with flag 1, buildBind yields
        // no adds, so only deletes are queued.
        List<DeviceBindTask.BindItem> bindItems = new ArrayList<>();
        if (flag == 0) {
            for (Integer i : bind.getAddDids()) {
                bindItems.add(new DeviceBindTask.BindItem(0, i));
            }
        }

        for (Integer i : bind.getDelDids()) {
            bindItems.add(new DeviceBindTask.BindItem(1, i));
        }

        // When there is nothing to change, the bind is saved directly and still carries the name,
        // so a rename alone is stored.
        if (bindItems.size() > 0) {
            new DeviceBindTask().startBind(deviceId, keyIndex, bindItems, new ResultCallBack() {
                @Override
                public void onError(String code, String msg) {
                    dismissLoading();
                    AppHelper.processNetworkError(code, msg);
                }

                @Override
                public void onSuccess(Object response) {
                    List<DeviceBindTask.BindItem> items = (List<DeviceBindTask.BindItem>) response;
                    // Only items reported as succeeded reach the server bind, through
                    // buildBindFromSelection.
                    saveRemoteBind(buildBindFromSelection(items));
                }
            });
        } else {
            saveRemoteBind(this.buildBind(flag));
        }
    }

    private void saveRemoteBind(RemoteBind bind) {
        SYSdk.getDeviceInstance().setRemotePanelBindList(bind, new ResultCallBack() {
            @Override
            public void onError(String code, String msg) {
                dismissLoading();
                AppHelper.processNetworkError(code, msg);
            }

            @Override
            public void onSuccess(Object response) {
                RemoteBind remoteBind = (RemoteBind) response;
                // Control8KeyActivity reloads its bind list when it receives DeviceEvent type 11.
                EventBus.getDefault().post(new DeviceEvent(11));
                dismissLoading();
                finish();
            }
        });
    }

    /**
     * 检查绑定的删除和增添东西
     *
     * @param success 已成功
     * @return RemoteBind
     */
    private RemoteBind buildBindFromSelection(List<DeviceBindTask.BindItem> success) {
        DeviceModel dm = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        List<Integer> addDids = new ArrayList<>();
        List<Integer> delDids = new ArrayList<>();
        for (DeviceBindTask.BindItem item : success) {
            // Only items with result 1 count: a type 0 item for device 5 with result 1 and a type
            // 1 item for device 7 with any other result give addDids [5] and delDids [].
            if (item.type == 0 && item.result == 1) addDids.add(item.modelId);
            if (item.type == 1 && item.result == 1) delDids.add(item.modelId);
        }
        RemoteBind bind = new RemoteBind();
        bind.setDid(deviceId);
        bind.setName(tvName.getText().toString());
        // Uses the same key code as buildBind, so the bind saved after DeviceBindTask matches the
        // one that findBindForKey looks up.
        bind.setRcId(String.format("%02X", keyIndex) + dm.getDeviceMac().substring(6, 12));
        bind.setType(dm.isMeshDevice() ? 0 : 1);
        bind.setAddDids(addDids);
        bind.setDelDids(delDids);
        return bind;
    }

    /**
     * - ---------------------------------------------
     * - setting
     * - ---------------------------------------------
     */

    @Override
    protected void initViews() {
        initToolbar();
        deviceId = getIntentDeviceId();
        // The key number is 1 to 4, as passed from Control8KeyActivity's row click.
        keyIndex = getIntentKeyIndex();
        DeviceModel dm = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        if (dm != null) this.isMeshDevice = dm.isMeshDevice();
        // Control8KeyActivity caches the tapped row's bind under this key; when one is found, its
        // name and ids prefill the screen and the delete button is shown.
        Object model = AppUtil.getCache("data_control_8key_bind", RemoteBind.class);
        if (model != null) {
            RemoteBind bind = (RemoteBind) model;
            tvName.setText(bind.getName());
            // Both lists get the same ids, but only originalIds is given to the adapter, so
            // boundIds stays the baseline for buildBind after rows are removed or replaced.
            boundIds.addAll(bind.getList());
            originalIds.addAll(bind.getList());
            btnDelete.setVisibility(View.VISIBLE);
        }
        selectAdapter = new SelectDeviceAdapter(R.layout.item_select_device, originalIds, true);
        rvDevice.setLayoutManager(new LinearLayoutManager(context));
        rvDevice.setAdapter(selectAdapter);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_relation);
        ButterKnife.bind(this);
        initView();
        setTitleBar(getString(R.string.x0592), getString(R.string.common_btn_save));
    }

    RecyclerView rvDevice;
    TextView tvName;
    Button btnDelete;
}
