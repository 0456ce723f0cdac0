/*
 * Stacks an icon above a label, both centred in the item; both are locals, so nothing can change
 * them after construction.
 */
package com.dradafen.iot.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable icon over a label, e.g. a panel's "all on" or "timer" button. The layout gives the
 * icon with android:src and the label with android:text.
 */
public class ImpStateItem extends LinearLayout {

    public ImpStateItem(Context context) {
        this(context, null);
    }

    public ImpStateItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImpStateItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // android:src (0x01010119) sorts before android:text (0x0101014f).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ImageView icon = new ImageView(context);
        // A missing android:src gives a null drawable and an empty icon; a missing android:text
        // leaves the label empty.
        icon.setImageDrawable(a.getDrawable(0));
        TextView label = new TextView(context);
        label.setText(a.getText(1));
        // Both values are read before recycle, since the TypedArray must not be used after it.
        a.recycle();
        // The icon is a 40 dp square rounded to the nearest pixel, 120 px at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        addView(icon, new LayoutParams(size, size));
        label.setTextColor(Color.parseColor("#222222"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Centres the text within the label, so a label wrapping to two lines stays centred under
        // the icon.
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
