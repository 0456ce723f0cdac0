/*
 * A GridLayoutManager built with the given span count and nothing overridden, so it lays out
 * exactly like the library class.
 */
package com.dradafen.iot.view.adpter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout of the app's pickers.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
