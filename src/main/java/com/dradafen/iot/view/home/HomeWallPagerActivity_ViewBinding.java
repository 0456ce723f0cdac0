/*
 * Binds the wallpaper grid's RecyclerView, id rv, onto HomeWallPagerActivity's mRv field. With no
 * click listeners, unbind() only nulls that field and rejects a second call with
 * IllegalStateException.
 */
package com.dradafen.iot.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;

public class HomeWallPagerActivity_ViewBinding implements Unbinder {
    private HomeWallPagerActivity target;

    public HomeWallPagerActivity_ViewBinding(HomeWallPagerActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeWallPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
    }
}
