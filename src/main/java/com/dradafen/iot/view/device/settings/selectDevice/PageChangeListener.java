/*
 * Keeps the activity's current page fragment in step with the pager. On each page selection it
 * stores that fragment and sets the select-all icon to the selected or normal image, depending on
 * whether the fragment reports every item selected; scroll callbacks do nothing.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import androidx.viewpager.widget.ViewPager;

import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SelectDataActivity activity;
    PageChangeListener(SelectDataActivity selectDataActivity) {
        activity = selectDataActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any failure here is printed and swallowed, so a page change never throws out of the
        // pager callback.
        try {
            activity.currentFragment = (activity.getCurrentFragment());
            LogUtil2.d(activity.TAG, "onPageSelected() called with: position = [" + position + "]  mCurrentFragment=[" + activity.currentFragment + "]");
            activity.mItemSelect.setImageResource(activity.getCurrentFragment().isAllSelected() ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
