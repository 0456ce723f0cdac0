/*
 * Gives fragments one path from view creation to data. onCreateView picks the root view, runs the
 * views and listener hooks against it, registers on EventBus and calls loadData, all in one pass.
 * onDestroyView undoes the registration, so a view recreated from the back stack registers again.
 * onLazyLoad is tied to the fragment instance, not the view, and progress goes through a dialog
 * helper the fragment owns.
 */
package com.dradafen.iot.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradafen.iot.common.AppUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.iot.ui.DialogHelper;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. onCreateView takes the root view from the first view hook that
 * returns one (createView, createContentView, initView2, onCreateView(inflater, container),
 * initView(inflater, container), createRootView), then runs the views hooks (initVariables,
 * initViews, setupAdapter, setupView, initView), then the listener hooks (initListeners,
 * setListeners, setupListeners, initListener), registers a fragment that has @Subscribe methods
 * on EventBus until onDestroyView, and ends with loadData. onLazyLoad runs the first time the
 * fragment is resumed.
 */
public abstract class BaseFragment extends Fragment {

    public String TAG = getClass().getSimpleName();
    protected String tag = TAG;
    protected Context context;
    protected Context mContext;
    protected View rootView;
    protected View mRootView;

    private final DialogHelper progressHelper = new DialogHelper();
    /**
     * Kept on the instance, so a fragment whose view is destroyed and recreated does not run
     * onLazyLoad again.
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both context fields hold the host from onAttach, so hooks run from onCreateView can use
        // them.
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first hook returning non-null wins and the later ones are not called; if all return
        // null, the fragment has no view and rootView stays null.
        View view = createView(inflater, container);
        if (view == null) view = createContentView(inflater, container);
        if (view == null) view = initView2(inflater, container);
        // This overload takes two arguments, so it is a hook, not a recursive call of the
        // framework's three-argument onCreateView.
        if (view == null) view = onCreateView(inflater, container);
        if (view == null) view = initView(inflater, container);
        if (view == null) view = createRootView(inflater, container);
        rootView = view;
        mRootView = view;

        // These hooks run after rootView is set, so they can find their views through it.
        initVariables();
        initViews();
        setupAdapter();
        setupView();
        initView();

        initListeners();
        setListeners();
        setupListeners();
        initListener();

        // Registration comes before loadData, so events posted while loading are delivered.
        registerEventBus();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first onResume only; later resumes, e.g. after returning from another
        // screen, skip it.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed with the view, so it does not stay over the next page.
        progressHelper.dismissProgress();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    // ---------------------------------------------------------------- hooks (all optional)

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View initView2(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void initVariables() {
    }

    protected void initViews() {
    }

    protected void setupAdapter() {
    }

    protected void setupView() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void initListener() {
    }

    public void loadData() {
    }

    public void onLazyLoad() {
    }

    /** Called by subclasses before the view exists. */
    protected void onPreCreateView() {
    }

    protected void initData() {
    }

    protected void initArguments() {
    }

    /** Common set-up of a page: its EventBus registration. */
    protected void initCommon() {
        // Calling this besides onCreateView's own registration still registers only once, since
        // register checks isRegistered first.
        registerEventBus();
    }

    /** Registers once; a fragment without @Subscribe methods is left unregistered. */
    protected void registerEventBus() {
        BaseActionActivity.register(this);
    }

    // ---------------------------------------------------------------- helpers

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public void showLoading(String message) {
        // Shows nothing while the fragment is detached from an activity.
        if (getActivity() != null) progressHelper.showProgress(getActivity(), message);
    }

    public void showLoading(int messageRes) {
        showLoading(getString(messageRes));
    }

    public void showProgress(int messageRes) {
        showLoading(messageRes);
    }

    /** Safe from any thread and when no progress shows. */
    public void hideLoading() {
        progressHelper.dismissProgress();
    }

    public void dismissProgress() {
        hideLoading();
    }

    /** True with a network; without one a toast says so. */
    public boolean checkNetwork(Context context) {
        // Returns false after the toast, so a caller can guard a request with one call.
        if (NetworkUtil.isNetworkAvailable(context)) return true;
        AppUtil.showToast(R.string.global_tip_network_error);
        return false;
    }

    public void openActivity(Class<?> cls) {
        // Needs the fragment attached, since the Intent is built from getActivity; it starts a new
        // screen with no extras.
        startActivity(new Intent(getActivity(), cls));
    }

    /** Opens the screen with the id in {@link BaseActionActivity#EXTRA_DEVICE_ID}. */
    public void openActivity(Class<?> cls, int id) {
        // The id arrives in the same extra that BaseActionActivity.getStartId reads.
        startActivity(new Intent(getActivity(), cls).putExtra(BaseActionActivity.EXTRA_DEVICE_ID, id));
    }

    /**
     * startActivityWithId and startActivity(cls, id) are other names for openActivity(cls, id).
     */
    public void startActivityWithId(Class<?> cls, int id) {
        openActivity(cls, id);
    }

    public void startActivity(Class<?> cls, int id) {
        openActivity(cls, id);
    }
}
