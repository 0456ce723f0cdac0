/*
 * Attaches AutoMyFragment's seven view fields to the views with the matching ids in the inflated
 * layout, and detaches them again. The constructor looks up each id with a type check through
 * ButterKnife's Utils, failing with the quoted field name when a view is missing or of another
 * type. unbind clears the fields and the stored target, so it works once per binding.
 */
package com.dradafen.iot.view.auto.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AutoMyFragment_ViewBinding implements Unbinder {
    private AutoMyFragment target;

    /**
     * Called with the inflated root view as source; every listed id must exist in that layout.
     */
    public AutoMyFragment_ViewBinding(AutoMyFragment target, View source) {
        this.target = target;

        target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ClassicsHeader.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mBtnAddAuto = Utils.findRequiredViewAsType(source, R.id.btn_add_auto, "field 'mBtnAddAuto'", Button.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AutoMyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call reaches the throw above.
        this.target = null;

        target.rvMy = null;
        target.refreshLayout = null;
        target.mHeader = null;
        target.mLlContainer = null;
        target.mTvEmpty = null;
        target.mBtnAddAuto = null;
        target.mRlEmpty = null;
    }
}
