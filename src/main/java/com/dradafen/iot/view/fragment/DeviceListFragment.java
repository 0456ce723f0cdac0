/*
 * Gathers one room's devices and groups from the SDK cache into a single sorted list, rebuilt on
 * each relevant event, and binds it through DeviceAdapter. Edit mode and the selected set are
 * fragment state that the adapter reads on every bind. A long press enters edit mode and calls the
 * host's showMenu; taps then toggle selection. Delete and move act on every selected item, then
 * end edit mode through the host's hideMenu, or locally when there is no host listener. Outside
 * edit mode a tap opens the page class named in the product manifest, and the row switch sends the
 * opposite on/off state.
 */
package com.dradafen.iot.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.auto.listener.HomeStateListener;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.event.DeviceEventMessage;
import com.dradafen.iot.event.MenuStateEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.DeviceHelper;
import com.dradafen.iot.helper.GroupHelper;
import com.dradafen.iot.manifest.ManifestHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.dialog.RoomMoveDialog;
import com.dradafen.iot.helper.ctl.DeviceControllerFactory;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.device.manifest.bean.DeviceResource;
import com.dradafen.smart.manager.model.DeviceModel;
import com.dradafen.smart.manager.model.GroupModel;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One room page of the home tab: the room's devices and groups in the home's order, with icon,
 * name, state and switch. A tap opens the product's page; a long press starts the edit mode
 * (select, then delete or move to another room), which the host screen shows and ends through
 * its HomeStateListener.
 */
public class DeviceListFragment extends BaseFragment {

    /**
     * getRoomId reads this from the arguments, so instances must be created through newInstance.
     */
    private static final String ARG_ROOM_ID = "roomId";

    RecyclerView rvDevice;
    TextView tvEmpty;
    DeviceAdapter adapter;
    /**
     * Read by DeviceAdapter.convert to swap switches for check boxes.
     */
    boolean editMode;
    /**
     * When false, taps, long presses and switches are all ignored.
     */
    boolean listEnabled = true;
    /**
     * Holds the DeviceModel or GroupModel objects themselves. Membership and refresh's retainAll
     * use their equality.
     */
    final Set<Object> selected = new HashSet<>();

    public static DeviceListFragment newInstance(int roomId) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getRoomId() {
        return getArguments().getInt(ARG_ROOM_ID);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        rvDevice = view.findViewById(R.id.rv_device);
        tvEmpty = view.findViewById(R.id.tv_empty);
        // The adapter reads editMode and selected from this fragment on each bind.
        adapter = new DeviceAdapter(this);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevice.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(adapter.getItem(position)));
        adapter.setOnItemLongClickListener((a, v, position) -> {
            // Edit mode starts only when the host implements HomeStateListener, since that host
            // shows the menu and ends the mode. The pressed row becomes the first selection.
            if (!editMode && listEnabled && getActivity() instanceof HomeStateListener) {
                editMode = true;
                selected.add(adapter.getItem(position));
                adapter.notifyDataSetChanged();
                ((HomeStateListener) getActivity()).showMenu();
            }
            // The press is always consumed, so it never also counts as a click.
            return true;
        });
        adapter.setOnItemChildClickListener((a, v, position) -> switchItem(adapter.getItem(position), position));
        // Fills the list at once; later changes arrive through the event handlers.
        refresh();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.what) {
            // Only these event codes reload the list; any other code is ignored.
            case 102:
            case 108:
            case 10006:
            case 22004:
            case 22222:
                refresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceEventMessage event) {
        // Any device event reloads the whole list.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuStateEvent event) {
        // Type 80001 ends edit mode through showMenu; other types are ignored.
        if (event.getType() == 80001) showMenu();
    }

    void refresh() {
        // Events can arrive before createView has made the adapter; there is nothing to fill then.
        if (adapter == null) return;
        List<Object> items = new ArrayList<>();
        for (DeviceModel device : SYSdk.getCacheInstance().getDeviceList()) {
            if (device.getRoomId() == getRoomId()) items.add(device);
        }
        for (GroupModel group : SYSdk.getCacheInstance().getGroupList()) {
            if (group.getRoomId() == getRoomId()) items.add(group);
        }
        // Sorts by ascending sort number, with 0 treated as Integer.MAX_VALUE so unnumbered items
        // go last; numbers 3, 0, 1 end as 1, 3, 0. The sort is stable, so unnumbered devices stay
        // ahead of unnumbered groups, in cache order.
        items.sort((a, b) -> Integer.compare(sortNum(a), sortNum(b)));
        // Drops selections that are no longer in this room, so delete and move never act on them.
        selected.retainAll(items);
        adapter.setNewData(items);
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static int sortNum(Object item) {
        // Items are only DeviceModel or GroupModel; anything else fails the cast.
        int sortNum = item instanceof DeviceModel ? ((DeviceModel) item).getSortNum() : ((GroupModel) item).getSortNum();
        return sortNum == 0 ? Integer.MAX_VALUE : sortNum;
    }

    private void onItemClick(Object item) {
        if (!listEnabled) return;
        if (editMode) {
            // remove returns false when the item is absent, so one call toggles it: a selected
            // item is removed, any other is added.
            if (!selected.remove(item)) selected.add(item);
            adapter.notifyDataSetChanged();
            return;
        }
        boolean group = item instanceof GroupModel;
        BaseDeviceManifest manifest = AppHelper.getDeviceManifest(productId(item));
        // A group opens the manifest's group page class and a device its device page class.
        String page = manifest == null ? null : group ? manifest.getDeviceConfig().groupActivityClass : manifest.getDeviceConfig().deviceActivityClass;
        // With no manifest or no class name, the tap does nothing.
        if (page == null) return;
        int id = group ? ((GroupModel) item).getGroupId() : ((DeviceModel) item).getDeviceId();
        try {
            // The id and control type are passed together, so the page builds a group or device
            // controller to match.
            startActivity(new Intent(getActivity(), Class.forName(page)).putExtra(BaseActionActivity.EXTRA_DEVICE_ID, id)
                    .putExtra(BaseControlActivity.EXTRA_CONTROL_TYPE, group ? DeviceControllerFactory.TYPE_GROUP : DeviceControllerFactory.TYPE_DEVICE));
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve is only logged.
            e.printStackTrace();
        }
    }

    private void switchItem(Object item, int position) {
        // The switch is hidden in edit mode; clicks are also dropped while the list is disabled.
        if (editMode || !listEnabled) return;
        if (item instanceof DeviceModel) {
            // Sends the opposite of the currently reported state.
            DeviceHelper.getInstance().setOnOff((DeviceModel) item, !DeviceHelper.isDeviceOn((DeviceModel) item));
        } else {
            GroupHelper.getInstance().setOnOff((GroupModel) item, !GroupHelper.isGroupOn((GroupModel) item));
        }
        // The switch shows the reported state; a new one arrives through the status events.
        adapter.notifyItemChanged(position);
    }

    static String productId(Object item) {
        return item instanceof DeviceModel ? ((DeviceModel) item).getProductId() : ((GroupModel) item).getGroupPid();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Leaves the edit mode: the list shows its switches again and nothing is selected. */
    public void showMenu() {
        editMode = false;
        selected.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setListEnabled(boolean enabled) {
        listEnabled = enabled;
    }

    public void onMenuDelete() {
        // With nothing selected there is only a toast, and no dialog.
        if (selected.isEmpty()) {
            AppUtil.showToast(R.string.auto_page_select_auto_device_toast);
            return;
        }
        new ConfirmDialog(getActivity(), getString(R.string.start_delete_confirm), v -> {
            // One SDK call is made per selected item. Edit mode ends as soon as the calls are
            // issued, not when they finish, and a failure is only reported.
            for (Object item : selected) {
                if (item instanceof DeviceModel) {
                    SYSdk.getDeviceInstance().removeDevice(((DeviceModel) item).getDeviceId(), new ErrorCallback());
                } else {
                    SYSdk.getGroupInstance().removeGroup(((GroupModel) item).getGroupId(), new ErrorCallback());
                }
            }
            // Ends edit mode, asking the host when one implements HomeStateListener.
            endEditMode();
        }).show();
    }

    public void onMenuMove() {
        if (selected.isEmpty()) {
            AppUtil.showToast(R.string.auto_page_select_auto_device_toast);
            return;
        }
        List<ItemBean> rooms = AppHelper.getRoomItems();
        new RoomMoveDialog(getActivity(), rooms, index -> {
            // The chosen index points into the same room list that was given to the dialog.
            int roomId = rooms.get(index).id;
            for (Object item : selected) {
                if (item instanceof DeviceModel) {
                    SYSdk.getDeviceInstance().moveDevice(((DeviceModel) item).getDeviceId(), roomId, new ErrorCallback());
                } else {
                    SYSdk.getGroupInstance().moveGroup(((GroupModel) item).getGroupId(), roomId, new ErrorCallback());
                }
            }
            endEditMode();
        }).show();
    }

    private void endEditMode() {
        // With a host listener, the host is asked to hide its menu; without one, the fragment
        // leaves edit mode itself.
        if (getActivity() instanceof HomeStateListener) {
            ((HomeStateListener) getActivity()).hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * Shared by delete and move; success needs no action here, and errors go to the common network
     * handler.
     */
    static class ErrorCallback implements ResultCallBack<Integer> {
        @Override
        public void onSuccess(Integer id) {
        }

        @Override
        public void onError(String code, String msg) {
            AppHelper.processNetworkError(code, msg);
        }
    }

    static class DeviceAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        private final DeviceListFragment fragment;

        DeviceAdapter(DeviceListFragment fragment) {
            // Starts empty; refresh supplies the rows through setNewData.
            super(R.layout.item_home_device, new ArrayList<>());
            this.fragment = fragment;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            boolean group = item instanceof GroupModel;
            BaseDeviceManifest manifest = AppHelper.getDeviceManifest(productId(item));
            DeviceResource res = ManifestHelper.getDeviceResource(productId(item));
            boolean on;
            boolean online;
            int icon;
            if (group) {
                GroupModel groupModel = (GroupModel) item;
                helper.setText(R.id.item_name, groupModel.getGroupName());
                on = GroupHelper.isGroupOn(groupModel);
                // Groups are always treated as online.
                online = true;
                // Picks the first non-zero of three icons: the control icon for the current state,
                // then the open or close icon, then the plain group icon.
                icon = res == null ? 0 : firstIcon(on ? res.getGroupControlIcon() : res.getGroupControlCloseIcon(), on ? res.getGroupOpenIcon() : res.getGroupCloseIcon(), res.getGroupIcon());
            } else {
                DeviceModel device = (DeviceModel) item;
                helper.setText(R.id.item_name, AppHelper.getDisplayName(device));
                on = DeviceHelper.isDeviceOn(device);
                online = AppHelper.isDeviceOnline(device);
                icon = res == null ? 0 : firstIcon(on ? res.getDeviceControlIcon() : res.getDeviceControlCloseIcon(), on ? res.getDeviceOpenIcon() : res.getDeviceCloseIcon(), res.getDeviceIcon());
            }
            // With no manifest, or one whose config has no on/off, the row gets no switch and a
            // blank hint.
            boolean hasSwitch = manifest != null && manifest.getDeviceConfig().isHaveOnOff;
            // The hint shows offline first, then a blank when there is no switch, then open or
            // close. The check box shows only in edit mode, and the switch only outside it, for
            // online items with on/off. Both checked states are set on every bind because rows are
            // recycled.
            helper.setText(R.id.item_hint, !online ? R.string.device_status_offline : !hasSwitch ? R.string.blank_space : on ? R.string.cmd_open : R.string.cmd_close)
                    .setImageResource(R.id.item_icon, icon)
                    .setGone(R.id.item_check, fragment.editMode)
                    .setGone(R.id.item_switch, !fragment.editMode && online && hasSwitch)
                    .addOnClickListener(R.id.item_switch);
            ((CompoundButton) helper.getView(R.id.item_check)).setChecked(fragment.selected.contains(item));
            ((CompoundButton) helper.getView(R.id.item_switch)).setChecked(on);
        }

        /**
         * Returns the first non-zero resource id, or 0 when all are 0; (0, 7, 3) gives 7.
         */
        private static int firstIcon(int... icons) {
            for (int icon : icons) {
                if (icon != 0) return icon;
            }
            return 0;
        }
    }
}
