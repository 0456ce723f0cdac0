/*
 * Popup menu for the home page "+" button, inflated from popup_home_add and sized to its content.
 * Both items share one click handler that closes the popup first and then calls the caller's
 * listener, which tells the items apart by the view's id.
 */
package com.dradafen.iot.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ledvance.smart.R;

/**
 * The home page's "+" menu: add a device (item_1) or scan a code (item_2). A tap closes the menu
 * and hands the tapped item to the listener.
 */
public class HomeAddPopupWindow extends PopupWindow {

    public HomeAddPopupWindow(Activity activity, View.OnClickListener listener) {
        // The last argument makes the popup focusable, so it takes key input and the back key
        // closes it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_home_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so touches outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View.OnClickListener click = v -> {
            // Closed before the listener runs, so a screen it opens doesn't appear under the menu.
            dismiss();
            listener.onClick(v);
        };
        getContentView().findViewById(R.id.item_1).setOnClickListener(click);
        getContentView().findViewById(R.id.item_2).setOnClickListener(click);
    }
}
