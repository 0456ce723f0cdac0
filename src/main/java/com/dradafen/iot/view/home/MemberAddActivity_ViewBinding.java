/*
 * Binds MemberAddActivity's toolbar menu, name and account SuperEditText fields, admin icon,
 * description texts and admin row by resource id. The menu and the admin icon each get a
 * DebouncingOnClickListener that passes the clicked view to onViewClicked(View), which tells them
 * apart by id. unbind() nulls all seven fields, detaches both listeners and throws
 * IllegalStateException if called again.
 */
package com.dradafen.iot.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.dradafen.iot.ui.SuperEditText;

public class MemberAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the binding as cleared.
     */
    private MemberAddActivity target;

    /**
     * Private references are kept only for the two clickable views, so unbind() can detach their
     * listeners.
     */
    private View tbMenuView;

    private View ivAdminView;

    public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.tb_menu, "field 'mTbMenu' and method 'onViewClicked'");
        target.mTbMenu = Utils.castView(view, R.id.tb_menu, "field 'mTbMenu'", TextView.class);
        tbMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name and account fields get no listeners; the activity reads their text when save is
        // pressed.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", SuperEditText.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", SuperEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_admin, "field 'mIvAdmin' and method 'onViewClicked'");
        target.mIvAdmin = Utils.castView(view, R.id.iv_admin, "field 'mIvAdmin'", ImageView.class);
        ivAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are plain fields that the activity shows or hides; none of them
        // handles clicks.
        target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
        target.mRlAdmin = Utils.findRequiredViewAsType(source, R.id.rl_admin, "field 'mRlAdmin'", RelativeLayout.class);
        target.mItemAuthDesp = Utils.findRequiredViewAsType(source, R.id.item_auth_desp, "field 'mItemAuthDesp'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind() fail the guard above.
        this.target = null;

        target.mTbMenu = null;
        target.mTvName = null;
        target.mTvAccount = null;
        target.mIvAdmin = null;
        target.mTvDesp = null;
        target.mRlAdmin = null;
        target.mItemAuthDesp = null;

        // Each listener, which captures the activity, is detached before its view reference is
        // dropped.
        tbMenuView.setOnClickListener(null);
        tbMenuView = null;
        ivAdminView.setOnClickListener(null);
        ivAdminView = null;
    }
}
