/*
 * Edit field that shows a clear icon in its end drawable slot. The focus listener and text watcher
 * both call updateClearIcon, which adds or removes the icon and leaves the other three drawable
 * slots as they are. onTouchEvent empties the field when a touch is released over the icon;
 * setText("") then fires the watcher, which hides the icon again.
 */
package com.dradafen.iot.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit field with a clear icon at its end, shown while the field is focused and not empty; a
 * tap on the icon empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Kept with fixed bounds, because setCompoundDrawablesRelative draws a drawable at the bounds
     * it already has.
     */
    private final Drawable clearIcon;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // 20 dp in pixels, rounded: at density 3 that is 60.5, cast down to 60.
        int size = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
        clearIcon.setBounds(0, 0, size, size);
        // Replaces any focus listener set earlier on this view; a listener set later would stop
        // the icon from updating on focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        // Hidden when unfocused, disabled or empty, e.g. a focused field with "a" shows it.
        boolean show = hasFocus() && isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Slots 0, 1 and 3 are the start, top and bottom drawables, passed through unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only a release counts; any x from the icon's left edge to the view's right edge hits,
        // e.g. width 600, end padding 20 and icon 60 give x of 520 or more.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            setText("");
            // Consumed, so the base class doesn't also move the cursor or open selection.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
