/*
 * A click listener that asks ButtonFastUtil, keyed by view id, whether this tap repeats a recent
 * one, and calls onSafeClick only when it does not.
 */
package com.dradafen.iot.common;

import android.view.View;

/**
 * A click listener that ignores a second tap on the same view within 500 ms.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Views without an id all share View.NO_ID, so they count as one key.
        if (ButtonFastUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
