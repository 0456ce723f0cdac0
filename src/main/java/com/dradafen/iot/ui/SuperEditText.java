/*
 * Frame layout that builds one ClearableEditText in code and gives it the android:hint set on this
 * view in the layout. Callers reach the inner field with getEdContent or read its text with
 * getEditText, and setInputType passes straight through.
 */
package com.dradafen.iot.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A form field holding one clearable edit box; the layout gives its hint with android:hint.
 */
public class SuperEditText extends FrameLayout {

    private final EditText edContent;

    public SuperEditText(Context context) {
        this(context, null);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads only android:hint; with null attrs, as from the one-argument constructor, the
        // result at index 0 is null and the field has no hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        edContent = new ClearableEditText(context);
        edContent.setHint(a.getText(0));
        // The TypedArray must be recycled once the hint is read.
        a.recycle();
        // Fills the width and wraps the height of the frame.
        addView(edContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEdContent() {
        return edContent;
    }

    public String getEditText() {
        // Returns the current text as a new string, empty when the field is empty.
        return edContent.getText().toString();
    }

    public void setInputType(int type) {
        edContent.setInputType(type);
    }
}
