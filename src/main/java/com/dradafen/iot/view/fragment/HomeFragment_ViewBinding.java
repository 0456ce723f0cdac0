/*
 * Binds the home screen's views into HomeFragment's fields and routes taps on six of them to the
 * fragment's click handlers. The constructor must run before the fragment touches those fields.
 * unbind() must run once when the view goes away: it drops the click listeners and nulls every
 * field so the fragment keeps no reference to the old view tree. The clickViews array is the state
 * shared by both methods, since it is the only way unbind can reach the views whose listeners it
 * has to clear.
 */
package com.dradafen.iot.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of fragment_home4 to HomeFragment. iv_msg, iv_add, iv_menu, tv_home_name and
 * iv_room_menu call onViewClicked(View); rl_auto_edit calls onViewClicked().
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind(); a null here is how a second
     * unbind() is detected.
     */
    private HomeFragment target;

    /**
     * The views that get a click listener, kept so unbind() can detach the same listeners it
     * attached.
     */
    private View[] clickViews;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing from source or the view has
        // another type, so a layout change surfaces here rather than as a later null field.
        target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.mRvAuto = Utils.findRequiredViewAsType(source, R.id.rv_auto, "field 'mRvAuto'", RecyclerView.class);
        target.mTvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'mTvHumidity'", TextView.class);
        target.mIvRoomMenu = Utils.findRequiredViewAsType(source, R.id.iv_room_menu, "field 'mIvRoomMenu'", ImageView.class);
        // Field mRlRoom is bound to the view with id ll_head, and tabRoom (next line) to ll_rooms;
        // ids and field names differ, so edit them together with the layout.
        target.mRlRoom = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mRlRoom'", RelativeLayout.class);
        target.tabRoom = Utils.findRequiredViewAsType(source, R.id.ll_rooms, "field 'tabRoom'", TabLayout.class);
        target.vpDevice = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ViewPager2.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
        target.mAblBar = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'mAblBar'", AppBarLayout.class);
        target.mRlAuto = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'mRlAuto'", RelativeLayout.class);
        target.mRlAutoEdit = Utils.findRequiredViewAsType(source, R.id.rl_auto_edit, "field 'mRlAutoEdit'", RelativeLayout.class);

        // Order here does not matter for behaviour; every view goes through the same listener,
        // which branches on the view id.
        clickViews = new View[]{target.ivMsg, target.ivAdd, target.ivMenu, target.tvHomeName, target.mIvRoomMenu, target.mRlAutoEdit};
        for (View view : clickViews) {
            // DebouncingOnClickListener debounces rapid repeated taps, so a double tap does not
            // open two screens.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The automation-edit row goes to the no-argument onViewClicked(); every other
                    // view passes itself so the fragment can switch on its id.
                    if (p0.getId() == R.id.rl_auto_edit) {
                        target.onViewClicked();
                    } else {
                        target.onViewClicked(p0);
                    }
                }
            });
        }
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Throws on a second call rather than silently clearing an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call fails at the check above even if something below
        // throws.
        this.target = null;

        // Listeners are removed because each anonymous listener holds target; leaving them
        // attached would keep the fragment reachable from its views.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        target.tvHomeName = null;
        target.ivMenu = null;
        target.ivMsg = null;
        target.ivAdd = null;
        target.mRvAuto = null;
        target.mTvHumidity = null;
        target.mIvRoomMenu = null;
        target.mRlRoom = null;
        target.tabRoom = null;
        target.vpDevice = null;
        target.mRefreshLayout = null;
        target.mToolbar = null;
        target.mAblBar = null;
        target.mRlAuto = null;
        target.mRlAutoEdit = null;
    }
}
