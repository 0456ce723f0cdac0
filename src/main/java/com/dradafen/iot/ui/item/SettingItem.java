/*
 * Lays out a horizontal settings row in code: title, hint, tip dot and arrow from left to right,
 * vertically centred, at least 52 dp tall with 16 dp side padding. The title takes all spare
 * width, so the other three sit at the end. Only the hint and the tip can be changed afterwards,
 * and the arrow is always shown.
 */
package com.dradafen.iot.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: title on the left, then a hint text, a small red tip dot and a "next" arrow on
 * the right. The layout gives the title with android:text and the first hint with android:hint.
 */
public class SettingItem extends LinearLayout {

    private final TextView titleView;
    private final TextView hintView;
    private final View tipView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(52));
        setPadding(dp(16), dp(8), dp(16), dp(8));
        // android:text (0x0101014f) sorts before android:hint (0x01010150), as the array must.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence title = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title whatever space the hint, dot and arrow leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        hintView = new TextView(context);
        hintView.setText(hint);
        hintView.setTextColor(Color.parseColor("#888888"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Keeps multi-line hint text aligned to the end side.
        hintView.setGravity(Gravity.END);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tipView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#E53935"));
        tipView.setBackground(dot);
        // Hidden until setRightSmallTipVisible(true); as GONE it takes no space while hidden.
        tipView.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(dp(8), dp(8));
        tipParams.setMarginStart(dp(6));
        addView(tipView, tipParams);

        TextView nextView = new TextView(context);
        nextView.setText("\u203A");
        nextView.setTextColor(Color.parseColor("#888888"));
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams nextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nextParams.setMarginStart(dp(8));
        // Held in no field, so nothing can hide or change it after construction.
        addView(nextView, nextParams);
    }

    /**
     * Exposes the view for callers that style the hint text directly.
     */
    public TextView getItemHintTextView() {
        return hintView;
    }

    public void setItemHint(String hint) {
        hintView.setText(hint);
    }

    /**
     * Space between the hint and what follows it, in dp.
     */
    public void setItemHintMargin(int marginDp) {
        // The cast holds because the hint was added with LinearLayout.LayoutParams; setting them
        // again makes the row lay out anew.
        LayoutParams params = (LayoutParams) hintView.getLayoutParams();
        // Converted to pixels here, e.g. 4 dp at density 2 gives 8 px; it replaces any earlier end
        // margin.
        params.setMarginEnd(dp(marginDp));
        hintView.setLayoutParams(params);
    }

    public void setRightSmallTipVisible(boolean visible) {
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }

    private int dp(float value) {
        // Rounds positive values to the nearest pixel: 8 dp at density 1.5 is 12 + 0.5, so 12 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
