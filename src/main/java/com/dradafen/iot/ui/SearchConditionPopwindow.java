/*
 * Popup with three items inflated from popup_search_condition, given a width by the caller and a
 * height that fits its content. All items share one handler that closes the popup and passes the
 * tapped view to the listener, which tells the items apart by their ids.
 */
package com.dradafen.iot.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ledvance.smart.R;

/**
 * Drop-down of the three record types (item_0, item_1, item_2) as wide as its anchor. A tap
 * closes it and hands the tapped item to the listener.
 */
public class SearchConditionPopwindow extends PopupWindow {

    public SearchConditionPopwindow(Context context, int width, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_search_condition, null),
                width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch allowed, a tap outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View.OnClickListener click = v -> {
            // The popup closes first, then the caller decides by v.getId().
            dismiss();
            listener.onClick(v);
        };
        getContentView().findViewById(R.id.item_0).setOnClickListener(click);
        getContentView().findViewById(R.id.item_1).setOnClickListener(click);
        getContentView().findViewById(R.id.item_2).setOnClickListener(click);
    }
}
