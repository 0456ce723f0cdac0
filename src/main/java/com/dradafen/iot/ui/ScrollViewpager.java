/*
 * ViewPager whose touch handling is gated by canScroll.
 */
package com.dradafen.iot.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be switched off; pages can still be selected in
 * code or through tabs.
 */
public class ScrollViewpager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean canScroll = true;

    public ScrollViewpager(Context context) {
        super(context);
    }

    public ScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, the pager never steals a touch from its page, so children still get all
        // touches.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false without passing the event on, so a drag can't move the pager;
        // setCurrentItem still works.
        return canScroll && super.onTouchEvent(ev);
    }
}
