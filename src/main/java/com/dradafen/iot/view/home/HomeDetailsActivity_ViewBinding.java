/*
 * Binds the views of a home-details screen into fields of HomeDetailsActivity and sends their
 * clicks to its handler methods, implementing ButterKnife's Unbinder. The constructor looks up
 * each view by resource id under the given source view, casts it to the expected type and stores
 * it on the target. For each clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener that calls a no-argument handler on the target. unbind() undoes all of
 * this and may succeed only once per binding.
 */
package com.dradafen.iot.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.item.SettingItem;

public class HomeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private HomeDetailsActivity target;

    /**
     * Each private View field below is kept only for a view that has a click listener, so unbind()
     * can detach that listener after the target's own fields are cleared.
     */
    private View siHomeNameView;

    private View siRoomMgrView;

    private View btnDeleteView;

    private View itemIcon1View;

    private View siHomeQrcodeView;

    private View siHomeWallPagerView;

    /**
     * source is the root searched for each id; the quoted description strings name the field and
     * method to report if a required view is absent.
     */
    public HomeDetailsActivity_ViewBinding(final HomeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The list view is bound as a field only and gets no click handler.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // The view is looked up once and the same object serves both the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.si_home_name, "field 'mSiHomeName' and method 'onViewHomeNameClicked'");
        target.mSiHomeName = Utils.castView(view, R.id.si_home_name, "field 'mSiHomeName'", SettingItem.class);
        siHomeNameView = view;
        // The debouncing listener collapses rapid repeat taps, so one burst of taps triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHomeNameClicked();
            }
        });
        // The location item is bound as a field only; taps on it are not routed anywhere by this
        // binding.
        target.mSiHomeLocation = Utils.findRequiredViewAsType(source, R.id.si_home_location, "field 'mSiHomeLocation'", SettingItem.class);
        view = Utils.findRequiredView(source, R.id.si_room_mgr, "field 'mSiRoomMgr' and method 'onViewRoomMgrClicked'");
        target.mSiRoomMgr = Utils.castView(view, R.id.si_room_mgr, "field 'mSiRoomMgr'", SettingItem.class);
        siRoomMgrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewRoomMgrClicked();
            }
        });
        // The delete button calls onViewClicked with no argument, unlike the View-taking handlers
        // of the other screens.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_icon1, "field 'mItemIcon1' and method 'onViewClickedAdd'");
        target.mItemIcon1 = Utils.castView(view, R.id.item_icon1, "field 'mItemIcon1'", ImageView.class);
        itemIcon1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.si_home_qrcode, "field 'mSiHomeQrcode' and method 'onViewQRClicked'");
        target.mSiHomeQrcode = Utils.castView(view, R.id.si_home_qrcode, "field 'mSiHomeQrcode'", SettingItem.class);
        siHomeQrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewQRClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.si_home_wall_pager, "field 'mSiHomeWallPager' and method 'onViewClickedWallPager'");
        target.mSiHomeWallPager = Utils.castView(view, R.id.si_home_wall_pager, "field 'mSiHomeWallPager'", SettingItem.class);
        siHomeWallPagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedWallPager();
            }
        });
    }

    @Override
    public void unbind() {
        HomeDetailsActivity target = this.target;
        // A second unbind() fails here rather than touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind() hit the guard above.
        this.target = null;

        // Nulling the target's fields releases its references to the layout's views.
        target.rv = null;
        target.mSiHomeName = null;
        target.mSiHomeLocation = null;
        target.mSiRoomMgr = null;
        target.mBtnDelete = null;
        target.mItemIcon1 = null;
        target.mSiHomeQrcode = null;
        target.mSiHomeWallPager = null;

        // Each listener is detached before its reference is dropped, so the anonymous listener,
        // which captures the activity, is no longer held by the view.
        siHomeNameView.setOnClickListener(null);
        siHomeNameView = null;
        siRoomMgrView.setOnClickListener(null);
        siRoomMgrView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        itemIcon1View.setOnClickListener(null);
        itemIcon1View = null;
        siHomeQrcodeView.setOnClickListener(null);
        siHomeQrcodeView = null;
        siHomeWallPagerView.setOnClickListener(null);
        siHomeWallPagerView = null;
    }
}
