/*
 * Lists the devices and groups a user can pick as automation actions, either for one room or, with
 * room id 0, for the whole home, and tracks each row's selected flag. initView reads the room id
 * and the stored destDeviceType and binds rvDevice; setupView then fills the adapter through
 * loadDeviceItems. loadDeviceItems filters the cached devices and groups and pre-selects rows
 * already present in the host activity's implement list. Clicks and selectAll change flags, then
 * post an EventMessage with the changed items and a second refresh event, which makes each
 * registered instance rebuild its list on the main thread. onAttach must have stored an
 * ExecuteActivity, or every load returns an empty list.
 */
package com.dradafen.iot.view.auto.execute;

import com.dradafen.iot.common.AppUtil;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.constant.SYProduct;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.GroupHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.panel.WallPanel8KeyManifest;
import com.dradafen.iot.view.auto.execute.bean.ExecuteDeviceItem;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupDevice;
import com.dradafen.smart.manager.model.GroupModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.util.text.string.StringHelper;

public class ExecuteDeviceListFragment extends BaseFragment {
    private static final String    TAG = "ExecuteDeviceListFragment";

    /**
     * Filled by the ButterKnife binding made in initView, and set back to null when
     * unbinder.unbind runs in onDestroyView.
     */
    RecyclerView        rvDevice;
    Unbinder unbinder;

    /**
     * Taken from the fragment_room_id argument. The value 0 means no room filter: all auto-execute
     * devices are listed except those that belong to a group.
     */
    private int roomId;
    private List<ExecuteDeviceItem> deviceItems           = new ArrayList<>();
    private ExecuteDeviceAdapter    adapter;
    private ExecuteActivity         activity;
    /**
     * Read from SharedPreferences key data_auto_dest_device_type, defaulting to 0. When it is 6 or
     * 7, clicks, selectAll and loading only accept items that pass the light-and-temperature
     * step-control checks.
     */
    private int                     destDeviceType;

    /**
     * True only when three things hold: the device has a manifest, step control is supported, and
     * the manifest's step-control type is light-and-temp. Step control is read from the device's
     * own attribute, or from its main device's attribute for a BLE mesh sub-device.
     */
    private boolean isLightAndTempDevice(int did) {
        DeviceModel                 deviceModel   = SYSdk.getCacheInstance().getDeviceForId(did);
        AbstractDeviceManifest manifest = AppHelper.getDeviceManifest(deviceModel.getProductId());
        if(manifest==null){
            return false;
        }
        if(AppHelper.isBleMeshSubDevice(deviceModel)){
            DeviceModel mainDevice = SYSdk.getCacheInstance().getDeviceForId(deviceModel.getMainDeviceId());
            if(!AppUtil.supportsStepControl(mainDevice.getAttribute())){
                return false;
            }
        }else if(!AppUtil.supportsStepControl(deviceModel.getAttribute())){
            return false;
        }
        if(manifest.getStepControlSupportType() == AbstractDeviceManifest.STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP){
            return true;
        }
        return false;
    }

    /**
     * Runs the same checks as isLightAndTempDevice on every member, and the first failing member
     * ends the loop with false. A group with an empty device list returns true, because nothing
     * ever sets unsupported.
     */
    private boolean isGroupLightAndTemp(int groupId) {
        GroupModel    groupModel = SYSdk.getCacheInstance().getGroupForId(groupId);
        List<GroupDevice> groupDevices = groupModel.getGroupDeviceList();
        boolean       unsupported = false;
        for (int i = 0; i < groupDevices.size(); i++) {
            DeviceModel                 deviceModel   = SYSdk.getCacheInstance().getDeviceForId(groupDevices.get(i).getDid());
            AbstractDeviceManifest manifest = AppHelper.getDeviceManifest(deviceModel.getProductId());
            if(manifest==null){
                unsupported = true;
                break;
            }
            if(AppHelper.isBleMeshSubDevice(deviceModel)){
                DeviceModel mainDevice = SYSdk.getCacheInstance().getDeviceForId(deviceModel.getMainDeviceId());
                if(!AppUtil.supportsStepControl(mainDevice.getAttribute())){
                    unsupported = true;
                    break;
                }
                if(manifest.getStepControlSupportType() != AbstractDeviceManifest.STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP){
                    unsupported = true;
                    break;
                }
            }else{
                if(!AppUtil.supportsStepControl(deviceModel.getAttribute())){
                    unsupported = true;
                    break;
                }
                if(manifest.getStepControlSupportType() != AbstractDeviceManifest.STEP_CONTROL_SUPPORT_TYPE_LIGHT_AND_TEMP){
                    unsupported = true;
                    break;
                }
            }
        }

        return !unsupported;
    }

    @Override
    protected void setupListeners() {
        // Checks run in this order. A row with a condition device can only be deselected. Under
        // destDeviceType 6 or 7 the row must pass isItemSupported. An empty group can only be
        // deselected. Only after all three is the flag toggled.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExecuteDeviceItem model = ExecuteDeviceListFragment.this.adapter.getItem(position);
                if (model == null) {
                    return;
                }
                //群组选项, 设备被条件选择的时不可选
                if (model.hasConditionDevice() && !model.isSelected()) {
                    AppUtil.showToast(R.string.scene_tip_group_has_condition_device);
                    return;
                }
                // This check also runs on deselection, so an unsupported row that is already
                // selected cannot be cleared by a click.
                if (destDeviceType == 6 || destDeviceType == 7) {
                    //目标类型为 6 或 7 时, 只能选择支持亮度色温步进控制的项目
                    if (!isItemSupported(model)) {
                        AppUtil.showToast(getString(R.string.x0031));
                        return;
                    }
                }
                //群组选项, 为空时不可选
                if(model.getType()==1) {
                    boolean groupWithoutDevice = isGroupWithoutDevice(model);
                    if (!model.isSelected() && groupWithoutDevice) {
                        AppUtil.showToast(R.string.scene_group_nodevice);
                        return;
                    }
                }
                ExecuteDeviceListFragment.this.adapter.toggleSelected(position);
                // Only the clicked row is sent with event 22234, so receivers get a one-element
                // list; selectAll sends the whole adapter list instead.
                List<ExecuteDeviceItem> data = new ArrayList<>();
                data.add(ExecuteDeviceListFragment.this.adapter.getItem(position));
                EventMessage holder = CacheKeys.createHolder(22234);
                holder.data = data;
                EventBus.getDefault().post(holder);
                //更新UI
                EventBus.getDefault().post(CacheKeys.createHolder(22235));
            }
        });
        // Queued on the view's message queue, so the refresh event is posted after the current
        // setup work and every registered list, this one included, rebuilds once.
        rvDevice.post(() -> {
            EventBus.getDefault().post(CacheKeys.createHolder(22235));
        });
    }

    @Override
    protected void setupView() {
        // Needs rvDevice already bound by initView. If onAttach did not store an ExecuteActivity,
        // loadDeviceItems hands back an empty list here.
        deviceItems = loadDeviceItems(roomId);
        adapter = new ExecuteDeviceAdapter(deviceItems);
        adapter.setHasStableIds(true);
        adapter.openLoadAnimation();
        rvDevice.setAdapter(adapter);
        // Inflated with no parent; the adapter shows this view whenever the data list is empty.
        View emptyView = LayoutInflater.from(App.getInstance()).inflate(R.layout.base_layout_empty, null);
        adapter.setEmptyView(emptyView);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) rvDevice.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Replaces the whole data list instead of patching rows, so selection flags are re-derived
     * from the activity's implement list. Any exception is only printed and the adapter keeps its
     * old data.
     */
    public void refreshDeviceList() {
        try {
            LogUtil2.d(TAG, "deviceAllChange() called");
            deviceItems = loadDeviceItems(roomId);
            adapter.setNewData(deviceItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Returns true only when every selectable row is selected and at least one row is selected.
     * Empty groups and rows with condition devices count as not selectable. Example: one selected
     * device plus two empty groups gives true; adding one unselected device gives false.
     */
    public boolean hasSelectedDevice() {
        if (adapter.getData().size() == 0) {
            return false;
        }
        //存在可选但未选择的项目
        for (ExecuteDeviceItem model : adapter.getData()) {
            if (!model.isSelected() && !isGroupWithoutDevice(model) && !model.hasConditionDevice()) {
                AppHelper.isFeatureFive();
                return false;
            }
        }
        //已经选择的设备
        int doneSize = 0;
        for (ExecuteDeviceItem model : adapter.getData()) {
            if (model.isSelected()) {
                doneSize++;
            }
        }
        //没有选择任何设备
        if (doneSize == 0) {
            return false;
        }
        return true;
    }

    /**
     * If the host is not an ExecuteActivity, the cast fails, the exception is printed and activity
     * stays null, so loadDeviceItems returns empty lists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.activity = (ExecuteActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built so that refresh event 22235, including the one
        // queued in setupListeners, reaches this fragment.
        registerEventBus();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringHelper.appendAndLog(new StringBuilder().append("onDestroy() called ").append(this).append(" curRid=["), this.roomId, "]", TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.d(TAG, "onDestroyView() called" + this);
        // Releases the ButterKnife binding and clears rvDevice. It relies on unbinder having been
        // set in initView.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        StringHelper.appendAndLog(new StringBuilder().append(this).append("onEventMainThread() called with: event = [").append(event).append("] rid= ["), this.roomId, "]", TAG);
        if (event == null) {
            return;
        }
        if (event.what == 22235) {
            refreshDeviceList();
        }
    }

    /**
     * Both values go into the arguments, but initView reads only fragment_room_id;
     * fragment_room_index is not read anywhere in this class.
     */
    public static ExecuteDeviceListFragment newInstance(int roomId, int index) {
        LogUtil2.d(TAG, StringHelper.concat("newInstance() called with: rid = [", roomId, "], index = [", index, "]"));
        ExecuteDeviceListFragment fragment = new ExecuteDeviceListFragment();
        Bundle                    args     = new Bundle();
        args.putInt("fragment_room_id", roomId);
        args.putInt("fragment_room_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    //过滤型号------------------------------------

    private boolean isItemSupported(ExecuteDeviceItem model) {
        // Type 2 rows are single devices and every other type is checked as a group. Any exception
        // thrown by the checks makes the row count as unsupported.
        try {
            if (model.getType() == 2) {
                return isLightAndTempDevice(model.getId());
            } else {
                return isGroupLightAndTemp(model.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds device rows first, then group rows, and sorts the combined list by
     * ExecuteDeviceItem's natural order. Rows matching an existing implement of the same id and
     * type start selected.
     */
    public List<ExecuteDeviceItem> loadDeviceItems(int roomId) {
        if (activity == null) {
            return new ArrayList<>();
        }
        List<GroupModel> groupModels = SYSdk.getCacheInstance().getGroupList();

        List<ExecuteDeviceItem> result  = new ArrayList<>();
        List<DeviceModel>       devices = null;
        if (roomId == 0) {
            devices = AppHelper.getAutoExecuteDevices();
        } else {
            devices = AppHelper.getAutoExecuteDevicesInRoom(SYSdk.getCacheInstance().getCurrentHomeId(), roomId);
        }

        List<WisdomImplement> implementList = activity.getImplementList();
        if (devices.size() > 0) {
            WisdomCacheManager manager       = WisdomCacheManager.getInstance();
            List<Integer>      conditionDids = manager.getCmdConditionIds();
            for (DeviceModel model : devices) {
                // With roomId 0 any device that belongs to a group is left out; inside a specific
                // room it stays listed.
                if (GroupHelper.getInstance().containsDevice(model.getDeviceId())) {
                    if(roomId==0) {
                        continue;
                    }
                }
                BaseDeviceManifest manifest = AppHelper.getDeviceManifest(model.getProductId());
                if (manifest == null) {
                    continue;
                }
                // Products whose manifest config does not allow auto execute are never listed,
                // whether as devices or as groups.
                if (!manifest.getDeviceConfig().isAutoExecute()) {
                    continue;
                }
                //如果是过滤型号
                if (destDeviceType == 6 || destDeviceType == 7) {
                    String productType = SYSdk.getResourceManager().getProductTypeStringNo0x(model.getProductId());
                    if (SYProduct.SYMajorType.MAJOR_TYPE_0x04.ordinal() == AppUtil.parseHex(productType)) {
                        if (!isLightAndTempDevice(model.getDeviceId())) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                if (manifest instanceof WallPanel8KeyManifest) {
                    DeviceState deviceState = DeviceState.getDeviceState(model);
                    if (deviceState != null) {
                        int[] keyTypes = deviceState.getKeyTypes(0, 1, 2, 3);
                        // An 8-key wall panel is dropped when keys 0 to 3 all report key type 1. A
                        // panel with no device state is kept.
                        if (keyTypes[0] == 1 && keyTypes[1] == 1 && keyTypes[2] == 1 && keyTypes[3] == 1) {
                            continue;
                        }
                    }
                }
                // Devices already used as conditions are removed from the list. Groups that
                // contain such a device stay listed but are flagged through setHasConditionDevice.
                if(conditionDids.contains(model.getDeviceId())){
                    continue;
                }
                ExecuteDeviceItem executeModel = AppHelper.toExecuteItem(model,roomId);
                // Pre-selects the row when the activity already holds an implement of type 2 with
                // this device id.
                WisdomImplement   implement    = findImplement(model.getDeviceId(), 2, implementList);
                if (implement != null) {
                    executeModel.setSelected(true);
                }
                result.add(executeModel);
            }
        }
        AppHelper.isBrandSupported();
        if (groupModels != null && groupModels.size() > 0) {
            for (GroupModel groupModel : groupModels) {
                if(AppHelper.isLocalGroup(groupModel)){
                    continue;
                }
                // True as soon as one member has no manifest or lacks device-rule support, so a
                // single such member hides the whole group.
                if (isExistUnSupportGroup(groupModel)) {
                    //不支持的群组设备类型
                    continue;
                }
                BaseDeviceManifest manifest = AppHelper.getDeviceManifest(groupModel.getGroupPid());
                if (manifest == null) {
                    continue;
                }
                if (!manifest.getDeviceConfig().isAutoExecute()) {
                    continue;
                }
                //如果是过滤型号
                if (destDeviceType == 6 || destDeviceType == 7) {
                    String productType = SYSdk.getResourceManager().getProductTypeStringNo0x(groupModel.getGroupPid());
                    if (SYProduct.SYMajorType.MAJOR_TYPE_0x04.ordinal() == AppUtil.parseHex(productType)) {
                        if (!isGroupLightAndTemp(groupModel.getGroupId())) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                // Groups are filtered by room here, whereas devices were filtered by the room
                // query in AppHelper.
                if(roomId!=0&&roomId != groupModel.getRoomId()){
                    continue;
                }
                ExecuteDeviceItem executeModel = AppHelper.toExecuteItem(groupModel, roomId);
                WisdomImplement   implement    = findImplement(groupModel.getGroupId(), 1, implementList);
                if (implement != null) {
                    executeModel.setSelected(true);
                }
                // Flags the group when any member id appears among the condition device ids. A
                // flagged row can be deselected but not selected by click or selectAll.
                List<Integer> conditionDids = WisdomCacheManager.getInstance().getCmdConditionIds();
                List<Integer> dids = AppHelper.getGroupDeviceIds(groupModel);
                boolean isCondition = false;
                for (Integer id : conditionDids) {
                    if (dids.contains(id)) {
                        isCondition = true;
                        break;
                    }
                }
                executeModel.setHasConditionDevice(isCondition);
                result.add(executeModel);
            }
        }
        Collections.sort(result);
        return result;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_condition_device_list, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getInt("fragment_room_id", 0);
            StringHelper.appendAndLog(StringHelper.builder("initView() called with: curRid = ["), roomId, "]", TAG);
        }
        // Read each time the view is created, so a changed stored value takes effect once the view
        // is rebuilt.
        destDeviceType = (Integer) SpUtil.get(App.getInstance(), "data_auto_dest_device_type", 0);
        // The binding fills rvDevice; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Non-group rows always give false. A group counts as empty when it is missing from the cache,
     * has no device list, or AppHelper counts zero online members. That means a group whose
     * members are all offline is also empty.
     */
    private boolean isGroupWithoutDevice(ExecuteDeviceItem model) {
        if (model.getType() == 2) {
            //不是群组, 不算
            return false;
        }
        boolean     result = false;
        GroupModel  group  = SYSdk.getCacheInstance().getGroupForId(model.getId());
        //空群组
        if (group == null || group.getGroupDeviceList() == null || AppHelper.countOnlineGroupDevices(group) == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Linear search for the first implement whose id and type both match. A null list or no match
     * gives null.
     */
    private WisdomImplement findImplement(int id, int type, List<WisdomImplement> implementList) {
        if (implementList == null) {
            return null;
        }
        for (WisdomImplement implement : implementList) {
            if (implement.getId() == id && type == implement.getImplementType()) {
                return implement;
            }
        }
        return null;
    }

    /**
     * 全选/反选
     *
     * @param isSelected 是否已选择
     * @return 总共选择项目数
     */
    public int selectAll(boolean isSelected) {
        // Returns how many rows had their flag written. An empty adapter returns 0 and posts no
        // events.
        if (adapter.getData().size() == 0) {
            return 0;
        }
        int selectCount = 0;
        for (ExecuteDeviceItem item : adapter.getData()) {
            // When selecting, empty groups and rows with condition devices are skipped; when
            // clearing, they are cleared like the rest. Example: four rows, one of them an empty
            // group, so selectAll(true) sets three and returns 3.
            if (isSelected && (isGroupWithoutDevice(item) || item.hasConditionDevice())) {
                continue;
            }
            // Unsupported rows are skipped in both directions, so they keep whatever flag they
            // had.
            if (destDeviceType == 6 || destDeviceType == 7) {
                //目标类型为 6 或 7 时, 跳过不支持亮度色温步进控制的项目
                if (!isItemSupported(item)) {
                    continue;
                }
            }
            item.setSelected(isSelected);
            selectCount++;
        }
        EventMessage holder = CacheKeys.createHolder(22234);
        // Sends the whole adapter list, so receivers see every row's flag and not only the rows
        // that changed.
        holder.data = adapter.getData();
        EventBus.getDefault().post(holder);
        //更新UI
        EventBus.getDefault().post(CacheKeys.createHolder(22235));

        return selectCount;
    }

    /**
     * 是否存在不支持的群组设备类型
     */
    private boolean isExistUnSupportGroup(GroupModel groupModel) {
        // Walks the members and returns true at the first one that has no manifest. It also
        // returns true, after logging, at the first one that lacks device-rule support, read from
        // its own attribute or, for a BLE mesh sub-device, from its main device. If all members
        // pass, or the list is empty, the result is false.
        boolean isExist = true;
        for (GroupDevice groupDevice : groupModel.getGroupDeviceList()) {
            DeviceModel device = SYSdk.getCacheInstance().getDeviceForId(groupDevice.getDid());
            if (AppHelper.getDeviceManifest(device.getProductId()) == null) {
                return true;
            }
            if (AppHelper.isBleMeshSubDevice(device)) {
                DeviceModel        mainDevice       = SYSdk.getCacheInstance().getDeviceForId(device.getMainDeviceId());
                boolean            supportDeviceRule = AppUtil.supportsDeviceRule(mainDevice.getAttribute());
                if (supportDeviceRule) {
                    continue;
                }
                StringHelper.appendAndLog(StringHelper.builder("isExistUnSupportGroup() called with: groupModel = [").append(groupModel.getGroupName()).append("]  gdid=[").append(mainDevice.getDeviceId()).append("] attribute=[").append(mainDevice.getAttribute()), "]", TAG);
            } else {
                boolean            supportDeviceRule = AppUtil.supportsDeviceRule(device.getAttribute());
                if (supportDeviceRule) {
                    continue;
                }
                StringHelper.appendAndLog(StringHelper.builder("isExistUnSupportGroup() called with: groupModel = [").append(groupModel.getGroupName()).append("]  did=[").append(device.getDeviceId()).append("] attribute=[").append(device.getAttribute()), "]", TAG);
            }
            return true;
        }

        return !isExist;
    }

}
