// Stand-in for LoadSir's SuccessCallback (com.kingja.loadsir.callback, not served): the target's own content, shown when the page has loaded.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
