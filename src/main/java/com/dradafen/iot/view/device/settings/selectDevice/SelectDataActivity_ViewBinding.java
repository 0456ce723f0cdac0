/*
 * Connects SelectDataActivity to its layout. It stores item_select, tab_room and vp_device in
 * mItemSelect, tabRoom and vpDevice, sends debounced clicks on item_select to onViewClicked and on
 * tb_menu to onNextViewClicked. A missing view, or one of the wrong type, makes the lookup throw
 * with the field or method name in the message. unbind nulls the three fields, detaches both
 * listeners, and throws IllegalStateException if it is called a second time.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.ScrollViewpager;
import com.dradafen.iot.ui.tabLayout.TabLayout;

public class SelectDataActivity_ViewBinding implements Unbinder {
    private SelectDataActivity target;

    /**
     * These references exist only so unbind can remove the click listeners it set.
     */
    private View itemSelectView;
    private View menuView;

    public SelectDataActivity_ViewBinding(final SelectDataActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler: the same view is cast into
        // mItemSelect and also kept in itemSelectView.
        view = Utils.findRequiredView(source, R.id.item_select, "field 'mItemSelect' and method 'onViewClicked'");
        target.mItemSelect = Utils.castView(view, R.id.item_select, "field 'mItemSelect'", ImageView.class);
        itemSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tabRoom = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoom'", TabLayout.class);
        target.vpDevice = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ScrollViewpager.class);
        view = Utils.findRequiredView(source, R.id.tb_menu, "method 'onNextViewClicked'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are released, so any later unbind hits the exception
        // above.
        this.target = null;

        target.mItemSelect = null;
        target.tabRoom = null;
        target.vpDevice = null;

        itemSelectView.setOnClickListener(null);
        itemSelectView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
