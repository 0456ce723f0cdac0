/*
 * Passes its arguments straight to TimezoneOffsetDialog with null in the fifth place, which gives
 * a plain picker.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;

/**
 * The one-column picker of TimezoneOffsetDialog without a hint: preselects the entry equal to
 * the current value and reports the picked string.
 */
public class WheelSelectDialog extends TimezoneOffsetDialog {

    public WheelSelectDialog(Context context, String[] items, String currentValue, String title, OnTimezoneSelectListener listener) {
        super(context, items, currentValue, title, null, listener);
    }
}
