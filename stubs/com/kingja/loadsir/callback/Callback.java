// Stand-in for LoadSir's Callback (com.kingja.loadsir.callback, not served): one page state (loading, empty, error...) whose view is inflated from onCreateView and reloads on a tap.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public abstract class Callback implements Serializable {

    private transient View rootView;
    private transient Context context;
    private OnReloadListener onReloadListener;
    private boolean successViewVisible;

    public Callback() {
    }

    protected Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The state's view, made on first use; a tap on it reloads unless onReloadEvent takes it. */
    public View getRootView() {
        if (rootView == null) {
            View built = onBuildView(context);
            rootView = built != null ? built : View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView))
                    return;
                if (onReloadListener != null)
                    onReloadListener.onReload(v);
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    protected View onBuildView(Context context) {
        return null;
    }

    /** Whether the target stays visible under this state's view. */
    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    public void setSuccessVisible(boolean visible) {
        this.successViewVisible = visible;
    }

    /** Returning true keeps the tap from reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** A fresh callback of the same class, for one more target; a subclass needs a no-argument constructor. */
    public Callback copy() {
        try {
            // This stub builds the copy through the no-argument constructor and carries over only
            // the success-visibility flag, unlike LoadSir, which copies the callback through Java
            // serialization.
            java.lang.reflect.Constructor<? extends Callback> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Callback callback = constructor.newInstance();
            callback.successViewVisible = successViewVisible;
            return callback;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Callback " + getClass().getName() + " needs a no-argument constructor", e);
        }
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
