/*
 * Shows devices in room tabs for the user to pick, then acts on the picked set according to a mode
 * kept in SharedPreferences. The device list is stored as JSON under "data_select_device" through
 * SpUtil, and every handler parses it again rather than trusting the devices field. The select-all
 * toggle writes the list back and posts event 22238, and onEventMainThread answers by redrawing
 * the select-all icon. onNextViewClicked collects the selected ids and either reports back, binds
 * them to a BLE remote, or sends them to the edge device stored under "data_select_edge" and then
 * opens the activity named under "data_select_device_jump_class".
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dradafen.iot.common.AppUtil;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.manridy.applib.utils.SpUtil;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.iot.data.bean.BleRemoteBindBean;
import com.dradafen.iot.event.DeviceEvent;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.ctl.DeviceControlModel;
import com.dradafen.iot.helper.ctl.DeviceControllerFactory;
import com.dradafen.iot.ui.ScrollViewpager;
import com.dradafen.iot.ui.dialog.WakeUpHintDialog;
import com.dradafen.iot.ui.tabLayout.TabLayout;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDataActivity extends BaseActionActivity {
    ImageView mItemSelect;
    TabLayout tabRoom;
    ScrollViewpager vpDevice;

    /**
     * Replaced by a fresh parse each time the stored JSON is read. Changes made to it only last if
     * they are written back with SpUtil.put.
     */
    List<SelectDeviceItem> devices = new ArrayList<>();
    SelectDeviceListFragment currentFragment;
    SelectDevicePagerAdapter pagerAdapter;
    /**
     * Stays 1 until initPager reads "data_select_type". Values 3 and 2 have their own branches in
     * onNextViewClicked; any other value takes the edge-switch path.
     */
    private int selectType = 1;



    /**
     * Parses the stored list again and returns true at the first selected entry. As a side effect
     * it also overwrites the devices field.
     */
    private boolean hasSelectedDevice() {
        String lastDevices = (String) SpUtil.get(context, "data_select_device", "");
        devices = GsonHelper.getInstance().fromJson(lastDevices, new TypeToken<List<SelectDeviceItem>>() {
        }.getType());
        for (SelectDeviceItem deviceItem : devices) {
            if (deviceItem.selected) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Finds the visible page's fragment by the tag a FragmentPagerAdapter gives it. Example: pager
     * id 100 and item id 2 gives "android:switcher:100:2". Any exception is printed, and the
     * method returns null.
     */
    public SelectDeviceListFragment getCurrentFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int fragmentId = (int) pagerAdapter.getItemId(vpDevice.getCurrentItem());
            return (SelectDeviceListFragment) fragmentManager.findFragmentByTag(makeFragmentTag(vpDevice.getId(), fragmentId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if (null == message) return;
        // Only event 22238 is handled. The icon shows as selected when the current page's fragment
        // reports that all its rows are selected.
        if (message.what == 22238) {
            LogUtil2.log(tag, "getCurrentFragment().isAllSelected() " + getCurrentFragment().isAllSelected());
            mItemSelect.setImageResource(getCurrentFragment().isAllSelected() ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal);
        }
    }

    /**
     * Flips the whole current room to the opposite of its "all selected" state. Example: in room
     * 5, where every online device is selected, each online device of room 5 becomes unselected
     * and selectCount is the number of devices changed.
     */
    public void onViewClicked() {
        {

            String lastDevices = (String) SpUtil.get(context, "data_select_device", "");
            devices = GsonHelper.getInstance().fromJson(lastDevices, new TypeToken<List<SelectDeviceItem>>() {
            }.getType());
            boolean isSelect = getCurrentFragment().isAllSelected();
            int roomId = getCurrentFragment().getRoomId();
            int selectCount = 0;
            // toggle the online devices of the current room, or of all rooms when the room id is 0
            for (SelectDeviceItem device : devices) {
                if (roomId != 0 && device.roomId != roomId) {
                    continue;
                }
                // Offline devices are neither changed nor counted. A room with only offline
                // devices therefore hits the selectCount == 0 toast, and nothing is saved.
                if (device.offline) {
                    continue;
                }
                device.selected = !isSelect;
                selectCount++;
            }

            if (selectCount == 0) {
                AppUtil.showToast(R.string.scene_execute_no_tips);
                return;
            }
            // The list is saved before the event is posted, so the icon refresh that follows sees
            // the new state.
            SpUtil.put(context, "data_select_device", GsonHelper.getInstance().toJson(devices));
            EventBus.getDefault().post(CacheKeys.createHolder(22238));
        }
    }

    public void onNextViewClicked() {
        // The device list is checked first, then the jump class name. An empty class name ends the
        // method silently in every mode, even modes 2 and 3, which never open it.
        if (!hasSelectedDevice()) {
            AppUtil.showToast(getString(R.string.auto_page_select_auto_device_toast));
            return;
        }
        String className = (String) SpUtil.get(context, "data_select_device_jump_class", "");
        if (TextUtils.isEmpty(className)) {
            return;
        }



        String lastDevices = (String) SpUtil.get(context, "data_select_device", "");
        devices = GsonHelper.getInstance().fromJson(lastDevices, new TypeToken<List<SelectDeviceItem>>() {
        }.getType());

        // Ids are taken in stored-list order from the freshly parsed list.
        List<Integer> ids = new ArrayList<>();
        for (SelectDeviceItem device : devices) {
            if (device.selected) {
                ids.add(device.id);
            }
        }





        // Edge id defaults to 0 when nothing was stored. It feeds the remote lookup in mode 2 and
        // the switch call in the last branch.
        int edgeId = (int) SpUtil.get(context, "data_select_edge", 0);

        // 3: only report the selection, 2: bind the devices to a BLE remote, else: switch the edge's devices
        if (this.selectType == 3) {
            EventBus.getDefault().post(CacheKeys.createHolder(22238));
            finish();

        } else if (this.selectType == 2) {
            if (!NetworkUtil.isNetworkAvailable(App.getInstance())) {
                AppUtil.showToast(R.string.global_tip_network_error);
                return;
            }
            // At most 10 devices can be bound. Example: 11 selected ids show a toast and nothing
            // is sent.
            if (ids.size() > 10) {
                AppUtil.showToast(R.string.x0142);
                return;
            }
            DeviceControlModel model = (DeviceControlModel) DeviceControllerFactory.getControlModel(edgeId, 2);
            // If the factory has no model for this edge id, the method returns without any
            // message.
            if (model == null) {
                return;
            }
            // a sleeping or offline remote needs a confirmation before binding
            if (model.getCurrentDeviceState().getWakeUp() == 0 || !model.isOnline()) {
                // The dialog's click runs the same bind call as the awake-and-online path, so the
                // remote is only bound once the user confirms.
                new WakeUpHintDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindRemoteDevices(ids, model);
                    }
                }).show();
            } else {
                bindRemoteDevices(ids, model);
            }
        } else {
            showProgress(getString(R.string.global_tip_sending));
            // On success, event 22239 is posted, the activity named by className is started by
            // reflection, and this screen closes. If the class cannot be found, only the stack
            // trace is printed and the screen stays open. onError only hides the progress dialog.
            SYSdk.getDeviceInstance().switchEdgeDevice(edgeId, AppHelper.toIntArray(ids), new ResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    dismissProgress();
                    EventBus.getDefault().post(CacheKeys.createHolder(22239));
                    try {
                        Class<?> jump = Class.forName(className);
                        startActivity(jump);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    dismissProgress();
                }
            });
        }
    }



    /**
     * Builds the same "android:switcher:<viewId>:<id>" tag that getCurrentFragment looks up.
     */
    public String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    /**
     * Sends the ids to the remote with mode 2. On success it posts a DeviceEvent(10) carrying a
     * BleRemoteBindBean with the same ids, sets its bind type to 2 when the model is
     * mesh-controllable and 0 otherwise, and closes the screen. On error the screen stays open.
     */
    private void bindRemoteDevices(List<Integer> ids, DeviceControlModel model) {
        showProgress(getString(R.string.global_tip_sending));
        model.setBleRemoteControl(2, AppHelper.toIntArray(ids), new ResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                dismissProgress();
                AppUtil.showToast(R.string.device_page_set_daylight_success);
                BleRemoteBindBean bindBean = new BleRemoteBindBean();
                bindBean.setBindType(model.isMeshControlable() ? 2 : 0);
                bindBean.setDeviceInfoList(ids);

                DeviceEvent message = new DeviceEvent(10);
                message.setData(bindBean);
                EventBus.getDefault().post(message);
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        });
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_execute);
        ButterKnife.bind(this);
        setupTitleBar();
        // The title bar's menu text is "Next", and its click goes to onNextViewClicked through the
        // binding class.
        setTitleAndMenu(getString(R.string.scene_implement_page_title), getString(R.string.common_text_next));
    }

    @Override
    protected void initPager() {
        prepareViews();
        String lastDevices = (String) SpUtil.get(context, "data_select_device", "");
        // The mode is read here, so it must be set before this runs and before the pager adapter
        // receives it at setSelectDataType.
        selectType = (int) SpUtil.get(context, "data_select_type", 1);
        devices = GsonHelper.getInstance().fromJson(lastDevices, new TypeToken<List<SelectDeviceItem>>() {
        }.getType());

        try {
            pagerAdapter = new SelectDevicePagerAdapter(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        pagerAdapter.setSelectDataType(selectType);
        vpDevice.setAdapter(pagerAdapter);
        vpDevice.setCanScroll(true);
        // A ViewPager keeps this many pages alive on each side of the current one, so room tabs
        // that are close together keep their fragments.
        vpDevice.setOffscreenPageLimit(4);
        tabRoom.setupWithViewPager(vpDevice, true);

        try {
            currentFragment = (SelectDeviceListFragment) pagerAdapter.getItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        vpDevice.setCurrentItem(0);
        vpDevice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // currentFragment follows the selected page; getCurrentFragment uses a tag
                    // lookup instead.
                    currentFragment = (SelectDeviceListFragment) pagerAdapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpDevice.addOnPageChangeListener(new PageChangeListener(this));
    }


}
