/*
 * Builds the row entirely in code as a vertical container: a horizontal row of title, content,
 * arrow and toggle, then a divider. The title takes all spare width, so the other views hug the
 * end. setToggleIcon hides the arrow and shows the toggle, but setItemNextVisible acts on the
 * arrow alone, so the two can end up shown together. Sizes are given in dp and rounded to pixels
 * by dp().
 */
package com.dradafen.iot.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A device settings row: title, content text, "next" arrow, an on/off toggle and a bottom line.
 * The layout gives the title with android:text and the first content with android:hint; a row
 * with android:checked shows its toggle (in that state) instead of the arrow from the start.
 */
public class DeviceSettingItem extends LinearLayout {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView nextView;
    private final ImageView toggleView;
    private final View lineView;
    /**
     * Mirrors the last setToggleIcon call; false until one is made.
     */
    private boolean toggleOn;

    public DeviceSettingItem(Context context) {
        this(context, null);
    }

    public DeviceSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Sorted by id as obtainStyledAttributes needs: checked, text, hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked, android.R.attr.text, android.R.attr.hint});
        // hasValue tells an absent attribute apart from android:checked="false", so only rows that
        // declare it get a toggle.
        boolean hasToggle = a.hasValue(0);
        boolean checked = a.getBoolean(0, false);
        CharSequence title = a.getText(1);
        CharSequence content = a.getText(2);
        a.recycle();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(52));
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title all the leftover width, which pushes the content,
        // arrow and toggle to the end.
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.parseColor("#888888"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setSingleLine(true);
        // Long content stays on one line and ends in an ellipsis; setItemContentMaxWidth sets
        // where it is cut.
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        nextView = new TextView(context);
        nextView.setText("\u203A");
        nextView.setTextColor(Color.parseColor("#888888"));
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams nextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nextParams.setMarginStart(dp(8));
        row.addView(nextView, nextParams);

        toggleView = new ImageView(context);
        // Hidden until setToggleIcon runs, so rows without android:checked show only the arrow.
        toggleView.setVisibility(GONE);
        LayoutParams toggleParams = new LayoutParams(dp(44), dp(26));
        toggleParams.setMarginStart(dp(8));
        row.addView(toggleView, toggleParams);

        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Half a dp is (int)(0.375 + 0.5) = 0 px at density 0.75, so max keeps the line at least 1
        // px thick; at density 3 it is 2 px.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        // Starts 16 dp in, under the title text, matching the row's start padding.
        lineParams.setMarginStart(dp(16));
        addView(lineView, lineParams);

        if (hasToggle) {
            setToggleIcon(checked);
        }
    }

    public View getItemLine() {
        return lineView;
    }

    public void setItemTitle(int resId) {
        titleView.setText(resId);
    }

    public void setItemContent(String content) {
        contentView.setText(content);
    }

    public void setItemContentMaxWidth(int maxWidthPx) {
        // Takes pixels, not dp; wider content is ellipsized.
        contentView.setMaxWidth(maxWidthPx);
    }

    /**
     * Shows the "next" arrow for true and removes it for false, as its callers use it: rows that
     * lead on (with auth) pass true, rows that may not be opened pass false.
     */
    public void setItemNextVisible(boolean nextVisible) {
        nextView.setVisibility(nextVisible ? VISIBLE : GONE);
    }

    /**
     * Shows the toggle in the given state in place of the arrow. Only this call changes the
     * state; a tap on the toggle just reports to the listener.
     */
    public void setToggleIcon(boolean on) {
        toggleOn = on;
        nextView.setVisibility(GONE);
        toggleView.setVisibility(VISIBLE);
        // A new drawable is built on every call, so the colour and knob side always match the
        // state.
        toggleView.setImageDrawable(createToggle(on));
        toggleView.setContentDescription(on ? "on" : "off");
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleClickedListener(View.OnClickListener listener) {
        toggleView.setOnClickListener(listener);
    }

    /**
     * A green track with the knob on the right for on, a grey track with the knob on the left
     * for off.
     */
    private Drawable createToggle(boolean on) {
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(dp(13));
        track.setColor(Color.parseColor(on ? "#43A047" : "#BDBDBD"));
        track.setSize(dp(44), dp(26));
        GradientDrawable knob = new GradientDrawable();
        knob.setShape(GradientDrawable.OVAL);
        knob.setColor(Color.WHITE);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, knob});
        int inset = dp(3);
        int knobSize = dp(20);
        // With a 44 dp track, a 3 dp inset and a 20 dp knob, on gives a left inset of 21 dp and a
        // right inset of 3 dp, and off the reverse. The knob's height, 26 - 3 - 3 = 20 dp, equals
        // its width, so it is round.
        int start = on ? dp(44) - inset - knobSize : inset;
        layers.setLayerInset(1, start, inset, dp(44) - start - knobSize, inset);
        return layers;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 44 dp at
        // density 2.625 is 115.5 + 0.5, so 116 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
