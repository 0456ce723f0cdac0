/*
 * Model for one of six wallpaper choices, numbered 1 to 6. createItems builds the full list with
 * one entry marked as chosen. getImageRes maps the number to a drawable through AppHelper.
 */
package com.dradafen.iot.view.home.adapter;

import com.dradafen.iot.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the six home wallpapers, numbered from 1.
 */
public class WallPagerItem {
    public final int index;
    /**
     * Mutable so the adapter can move the check without rebuilding the list.
     */
    public boolean selected;

    /**
     * Package-private, so code outside this package gets items only through createItems.
     */
    WallPagerItem(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public static List<WallPagerItem> createItems(int selectedIndex) {
        List<WallPagerItem> items = new ArrayList<>();
        // createItems(3) yields numbers 1 to 6 with only number 3 selected; a selectedIndex
        // outside 1 to 6 leaves none selected.
        for (int i = 1; i <= 6; i++) {
            items.add(new WallPagerItem(i, i == selectedIndex));
        }
        return items;
    }

    public int getImageRes() {
        return AppHelper.getWallpaperRes(index);
    }
}
