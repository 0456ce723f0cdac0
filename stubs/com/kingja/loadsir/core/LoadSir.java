// Stand-in for LoadSir (com.kingja.loadsir.core.LoadSir, not served): keeps the state callbacks App commits and puts a LoadLayout in place of each registered target.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir loadSir;
    private Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null)
                    loadSir = new LoadSir(new Builder());
            }
        }
        return loadSir;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /**
     * target is an Activity (its content view is taken) or a View in a parent; a LoadLayout takes
     * its place and shows the default callback first.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity)
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        else if (target instanceof View)
            content = (View) target;
        else
            throw new IllegalArgumentException("The target must be within Activity or View");
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent == null ? -1 : parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null)
            parent.removeView(content);
        LoadLayout loadLayout = new LoadLayout(content.getContext(), onReloadListener);
        loadLayout.setupSuccessLayout(content);
        for (Callback callback : builder.callbacks)
            loadLayout.setupCallback(callback);
        if (parent != null)
            parent.addView(loadLayout, index, params);
        if (builder.defaultCallback != null)
            loadLayout.showCallback(builder.defaultCallback);
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Makes these callbacks the ones LoadSir.getDefault() registers. */
        public void commit() {
            getDefault().builder = this;
        }
    }
}
