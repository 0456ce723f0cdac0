/*
 * Shows one device page per room and keeps implementList, the draft's actions loaded from
 * WisdomCacheManager, in step with what the pages report. Event 22234 carries page items whose
 * selected flags add or remove actions, and event 22235 refreshes the select-all icon for the
 * current page. The select-all button toggles the current page. Confirm writes the list back to
 * the cache only when it is not empty.
 */
package com.dradafen.iot.view.auto.execute;

import android.os.Bundle;
import android.widget.ImageView;

import com.dradafen.iot.common.AppUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dradafen.iot.App;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.ScrollViewpager;
import com.dradafen.iot.ui.tabLayout.TabLayout;
import com.dradafen.iot.view.auto.execute.bean.ExecuteDeviceItem;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.WisdomImplement;
import com.dradafen.smart.manager.model.RoomModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the devices and groups the automation draft acts on, one page per room (the first holds
 * all). The picks (event 22234) become the draft's actions; a new one has no command yet.
 */
public class ExecuteActivity extends BaseActionActivity {
    TabLayout tabRoom;
    ScrollViewpager vpDevice;
    ImageView mItemSelect;
    /**
     * Events edit this list in place, and only the confirm button passes it to saveImplements.
     */
    List<WisdomImplement> implementList;
    /**
     * Maps page position to room id. Position 0 holds 0 for the page of all devices, so room pages
     * start at 1.
     */
    final List<Integer> roomIds = new ArrayList<>();

    public List<WisdomImplement> getImplementList() {
        return implementList;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_execute);
        tabRoom = findViewById(R.id.tab_room);
        vpDevice = findViewById(R.id.vp_device);
        mItemSelect = findViewById(R.id.item_select);
        setTitleAndMenu(getString(R.string.scene_implement_page_title), getString(R.string.common_btn_sure));
        implementList = WisdomCacheManager.getInstance().getImplements();
    }

    @Override
    protected void setupViews() {
        roomIds.add(0);
        for (RoomModel room : SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId())) {
            // Rooms of type 1 get no page.
            if (room.getRoomType() != 1) {
                roomIds.add(room.getRoomId());
            }
        }
        vpDevice.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return roomIds.size();
            }

            @Override
            public Fragment getItem(int position) {
                return ExecuteDeviceListFragment.newInstance(roomIds.get(position), position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? App.getInstance().getString(R.string.main_page_tab_my_device) : AppHelper.getRoomName(roomIds.get(position));
            }
        });
        // A limit equal to the page count keeps every page's fragment alive, so getCurrentPage can
        // find it by tag and each page keeps its picks.
        vpDevice.setOffscreenPageLimit(roomIds.size());
        tabRoom.setupWithViewPager(vpDevice, true);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tb_menu).setOnClickListener(v -> {
            if (implementList.isEmpty()) {
                AppUtil.showToast(R.string.auto_page_select_auto_device_toast);
                return;
            }
            WisdomCacheManager.getInstance().saveImplements(implementList);
            finish();
        });
        mItemSelect.setOnClickListener(v -> {
            ExecuteDeviceListFragment page = getCurrentPage();
            // The page is told to select all when it has no pick, otherwise to clear. A result of
            // 0 shows the toast.
            if (page != null && page.selectAll(!page.hasSelectedDevice()) == 0) {
                AppUtil.showToast(R.string.scene_execute_no_tips);
            }
        });
    }

    /**
     * FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>". The
     * lookup returns null when the current page has not been created yet.
     */
    ExecuteDeviceListFragment getCurrentPage() {
        return (ExecuteDeviceListFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + vpDevice.getId() + ":" + vpDevice.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if (event.what == 22234) {
            // The event data is cast unchecked to a list of ExecuteDeviceItem.
            for (ExecuteDeviceItem item : (List<ExecuteDeviceItem>) event.data) {
                WisdomImplement picked = null;
                for (WisdomImplement implement : implementList) {
                    // Id and type must both match, since a group and a device may share an id; the
                    // last match wins.
                    if (implement.getId() == item.getId() && implement.getImplementType() == item.getType()) {
                        picked = implement;
                    }
                }
                // A new action starts with an empty command list. Items already matching the list
                // change nothing, so no duplicate is ever added.
                if (item.isSelected() && picked == null) {
                    implementList.add(new WisdomImplement(item.getType(), item.getId(), item.getProductId(), new ArrayList<>()));
                } else if (!item.isSelected() && picked != null) {
                    implementList.remove(picked);
                }
            }
        } else if (event.what == 22235) {
            ExecuteDeviceListFragment page = getCurrentPage();
            // The icon reflects only the page now shown.
            mItemSelect.setImageResource(page != null && page.hasSelectedDevice() ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal);
        }
    }
}
