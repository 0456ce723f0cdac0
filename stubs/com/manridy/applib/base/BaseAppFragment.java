// Stand-in for com.manridy.applib.base.BaseAppFragment (base library, not served): a fragment that builds its view through createRootView, then initView, then initListener.
package com.manridy.applib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseAppFragment extends Fragment {

    protected View mRootView;

    protected abstract View createRootView(LayoutInflater inflater, ViewGroup container);

    /** Runs after createRootView, with mRootView set. */
    protected void initView() {
    }

    /** Runs after initView, so the views and adapters made there exist. */
    protected void initListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = createRootView(inflater, container);
        initView();
        initListener();
        return mRootView;
    }
}
