/*
 * Room menu popup on the home page, inflated from popup_room_device_mgr and sized to its content.
 * Both items share one handler that closes the popup and then calls the listener, which tells them
 * apart by the view's id.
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
 * The home page's room menu: manage rooms (item_room) or sort devices (item_device). A tap closes
 * the menu and hands the tapped item to the listener.
 */
public class RoomDeviceMgrPopwindow extends PopupWindow {

    public RoomDeviceMgrPopwindow(Activity activity, View.OnClickListener listener) {
        // Focusable popup, so the back key closes it and it takes input while open.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_room_device_mgr, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Needs a background drawable for touches outside to close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View.OnClickListener click = v -> {
            // Dismissed before the listener runs, so the next screen doesn't open under the menu.
            dismiss();
            listener.onClick(v);
        };
        getContentView().findViewById(R.id.item_room).setOnClickListener(click);
        // Only these two ids get the handler; other views in the layout ignore taps.
        getContentView().findViewById(R.id.item_device).setOnClickListener(click);
    }
}
