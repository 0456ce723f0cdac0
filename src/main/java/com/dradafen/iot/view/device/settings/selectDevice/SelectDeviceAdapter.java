/*
 * RecyclerView adapter with drag support that draws each SelectDeviceItem as a device card and
 * offers selection helpers over its data list. convert fills the title, room name, product icon,
 * check mark and background from the item. The other methods flip, set, count or collect the
 * selected flag across the same list, and the ones that change it redraw the affected rows.
 */
package com.dradafen.iot.view.device.settings.selectDevice;

import android.graphics.Color;
import android.text.Html;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.product.icon.ComboUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceAdapter extends BaseItemDraggableAdapter<SelectDeviceItem, BaseViewHolder> {
    
    public SelectDeviceAdapter(List<SelectDeviceItem> data) {
        super(R.layout.item_card_condition_device, data);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, SelectDeviceItem item) {
        String title = item.name;
    
        int iconRes;
        // type 2 uses the second image set for the product, every other type the first.
        if (item.type == 2)
            iconRes = ComboUtil.getComboBigImg(item.productId, 2);
        else
            iconRes = ComboUtil.getComboBigImg(item.productId, 1);
        holder.setText(R.id.item_title, title)
                .setText(R.id.item_room, AppHelper.getRoomName(item.roomId))
                .setImageResource(R.id.item_icon, iconRes);
        // Offline rows replace the title set just above with a red bracketed offline label
        // followed by the name, rendered from HTML.
        if (item.offline) {
            holder.setText(R.id.item_title, Html.fromHtml(AppHelper.wrapRed("[" + App.getInstance().getString(R.string.device_status_offline) + "]") + title));
        }
        // Both check images are set explicitly, because a reused holder would otherwise keep the
        // previous row's mark.
        holder.setImageResource(R.id.item_check, item.selected ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal);
        // Disabled rows get a grey background. The else branch resets reused holders to white so
        // the grey does not carry over to the next row.
        if (item.disabled) {
            holder.setBackgroundColor(R.id.item_view, Color.parseColor("#ffe8e8e8"));
        } else {
            holder.setBackgroundColor(R.id.item_view, Color.parseColor("#ffffffff"));
        }
        
        
    }
    
    public void toggleItem(int position) {
        // A position at or past the end of the list is ignored; no row changes.
        if (getData().size() > position) {
            AppHelper.isFeatureFive();
            getData().get(position).selected = !getData().get(position).selected;
            notifyItemChanged(position);
        }
    }
    
    public boolean isAllSelected() {
        int select = getSelectedCount();
        // Example: three items with two selected gives false. An empty list counts as all
        // selected, because 0 equals 0.
        return select == getData().size();
    }
    
    public int getSelectedCount() {
        int select = 0;
        for (SelectDeviceItem item : getData())
            select += item.selected ? 1 : 0;
        return select;
    }
    
    public void selectAll(boolean isAllSelected) {
        for (SelectDeviceItem item : getData()) {
            // Sets every item, including offline and disabled ones, then redraws the whole list.
            item.selected = isAllSelected;
        }
        notifyDataSetChanged();
    }
    
    public List<Integer> getSelectedIds() {
        // Ids come in list order, which may change after dragging.
        List<Integer> ids = new ArrayList<>();
        for (SelectDeviceItem item : getData()) {
            if (item.selected)
                ids.add(item.id);
        }
        return ids;
    }
}
