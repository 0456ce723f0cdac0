/*
 * Binds the two views UserMessageFragment uses, the message list and the refresh layout, by id
 * into its fields; findRequiredViewAsType throws if a view is missing or of another type. unbind
 * nulls both fields and forgets the fragment, so a second call throws IllegalStateException.
 */
package com.dradafen.iot.view.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMessageFragment_ViewBinding implements Unbinder {
    private UserMessageFragment target;

    public UserMessageFragment_ViewBinding(UserMessageFragment target, View source) {
        this.target = target;

        target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRvMsg'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMsg = null;
        target.refreshLayout = null;
    }
}
