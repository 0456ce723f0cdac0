/*
 * Subclasses the Material TabLayout only to give the app its own tab class; all three constructors
 * pass straight to the superclass, so layouts and styles behave exactly as in the library.
 */
package com.dradafen.iot.ui.tabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: one tab per ViewPager page, titled by the pager adapter
 * (setupWithViewPager(ViewPager, boolean autoRefresh)).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
