/*
 * Adapter for the wallpaper grid built from WallPagerItem. select() moves the single check mark
 * and redraws the grid. The item id is the wallpaper's 1-based number.
 */
package com.dradafen.iot.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The wallpaper grid; the chosen one carries a check.
 */
public class HomeWallPagerAdapter extends BaseQuickAdapter<WallPagerItem, BaseViewHolder> {
    public HomeWallPagerAdapter(List<WallPagerItem> data) {
        super(R.layout.item_wall_pager, data);
    }

    @Override
    public long getItemId(int position) {
        // Returns the wallpaper number, not the position: position 0 gives 1.
        return getItem(position).index;
    }

    /** Moves the check to the item at position. */
    public void select(int position) {
        for (WallPagerItem item : getData()) {
            // Compared by identity with the item at position, so exactly one item ends up
            // selected; an out-of-range position makes getItem return null and clears every check.
            item.selected = item == getItem(position);
        }
        // A full redraw, since both the old and the new checked cells change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WallPagerItem item) {
        helper.setImageResource(R.id.item_icon, item.getImageRes()).setVisible(R.id.item_check, item.selected);
    }
}
