/*
 * NumberPicker that draws an extra hint text to the right of the selected row. It also adapts the
 * platform change listener to one that passes this view, and keeps its inner text field from
 * taking focus. setHintText turns drawing on and asks for a redraw, and onDraw paints the hint
 * after the picker's own content.
 */
package com.dradafen.iot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/**
 * A scroll wheel over a list of strings: the value is an index between the min and max value,
 * shown as the displayed string at that index. A hint text (a unit such as "min") can be drawn
 * beside the selected row.
 */
public class NumberPickerView extends NumberPicker {

    private String hintText;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stops the picker's inner edit box from taking focus, so tapping the wheel doesn't open
        // the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Grey hint at 14 sp, scaled by the user's font size setting.
        hintPaint.setColor(Color.parseColor("#888888"));
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        // Null clears the platform listener; otherwise the wrapper passes this view instead of the
        // base NumberPicker.
        super.setOnValueChangedListener(listener == null ? null
                : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        // Clears the will-not-draw flag, so onDraw runs even if the base picker skips drawing.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(hintText)) {
            // The baseline drops a third of the text size below the center to centre the text
            // roughly: height 300 and size 42 give y = 164.
            float y = getHeight() / 2f + hintPaint.getTextSize() / 3f;
            // Starts at 72% of the width, e.g. 144 for a 200 px wheel, so it sits beside the
            // centred value.
            canvas.drawText(hintText, getWidth() * 0.72f, y, hintPaint);
        }
    }
}
