/*
 * Builds every LoadSir page state of this package in code. A subclass passes a string resource and
 * whether a spinner goes above it, and onBuildView lays both out centred in a vertical
 * LinearLayout.
 */
package com.dradafen.iot.loadsir;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;

/**
 * A page state of LoadSir shown as one centred line of text, with a spinner for the loading state.
 */
abstract class StateTextCallback extends Callback {
    private final int textRes;
    private final boolean progress;

    StateTextCallback(int textRes, boolean progress) {
        this.textRes = textRes;
        this.progress = progress;
    }

    @Override
    protected int onCreateView() {
        // Returning 0 means no layout resource, so LoadSir takes the view from onBuildView.
        return 0;
    }

    @Override
    protected View onBuildView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The spinner is added before the text, so it sits above it.
        if (progress) {
            layout.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setTextSize(16);
        text.setGravity(Gravity.CENTER);
        // setPadding works in pixels, so this gap does not scale with screen density; the text
        // size of 16 is in sp.
        text.setPadding(32, 24, 32, 24);
        layout.addView(text);
        return layout;
    }
}
