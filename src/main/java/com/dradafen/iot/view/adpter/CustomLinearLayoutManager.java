/*
 * A LinearLayoutManager with the default vertical orientation and nothing overridden.
 */
package com.dradafen.iot.view.adpter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the app's lists.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
