// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir.core, not served): the frame that takes the target's place and shows its content or one state's view over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one copy of each state callback per layout, keyed by class, with the target's content as
 * the success state; showCallback swaps one state view in at a time on the main thread.
 * setCallBack skips a callback that was never set up, where LoadSir throws.
 */
public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> curCallback;
    private View stateView;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(View content) {
        SuccessCallback success = new SuccessCallback(content, getContext(), onReloadListener);
        callbacks.put(SuccessCallback.class, success);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
    }

    void setupCallback(Callback callback) {
        Callback copy = callback.copy();
        copy.setCallback(null, getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    public void showCallback(final Class<? extends Callback> status) {
        if (!callbacks.containsKey(status))
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()));
        if (Looper.myLooper() == Looper.getMainLooper())
            showCallbackView(status);
        else
            post(() -> showCallbackView(status));
    }

    private void showCallbackView(Class<? extends Callback> status) {
        if (status == curCallback)
            return;
        if (curCallback != null && curCallback != SuccessCallback.class)
            callbacks.get(curCallback).onDetach();
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (status == SuccessCallback.class) {
            success.show(true);
        } else {
            Callback callback = callbacks.get(status);
            success.show(callback.getSuccessVisible());
            stateView = callback.getRootView();
            if (stateView.getParent() instanceof ViewGroup)
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            callback.onAttach(getContext(), stateView);
        }
        curCallback = status;
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport != null && callbacks.containsKey(callback))
            transport.order(getContext(), callbacks.get(callback).getRootView());
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }
}
