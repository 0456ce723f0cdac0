/*
 * Binds the QR image view and its container layout onto HomeQRCodeActivity by resource id and
 * attaches no click handlers. unbind() nulls both fields and throws IllegalStateException if
 * called a second time.
 */
package com.dradafen.iot.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class HomeQRCodeActivity_ViewBinding implements Unbinder {
    private HomeQRCodeActivity target;

    public HomeQRCodeActivity_ViewBinding(HomeQRCodeActivity target, View source) {
        this.target = target;

        target.mItemQrcode = Utils.findRequiredViewAsType(source, R.id.item_qrcode, "field 'mItemQrcode'", ImageView.class);
        target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a later unbind() fail the guard above.
        this.target = null;

        target.mItemQrcode = null;
        target.mRlContainer = null;
    }
}
