/*
 * Binds an edge device's attached devices to rows showing the name, a connect text, a product icon
 * and a check mark. The selected flags live on the items themselves. The counting, all-selected
 * and toggle methods therefore read and write the same adapter data, and setMode decides whether
 * each row's check icon is visible.
 */
package com.dradafen.iot.view.device.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.product.icon.ComboUtil;
import com.dradafen.smart.bean.result.EdgeResult;
import com.ledvance.smart.R;

import java.util.List;

/**
 * The devices of an edge device with their connect state. Mode 0 manages the list, mode 1 selects
 * rows (their check icons show); leaving mode 1 clears the selection.
 */
public class EdgeDeviceAdapter extends BaseQuickAdapter<EdgeDeviceAdapter.EdgeDeviceItem, BaseViewHolder> {

    /**
     * Read by convert on every bind. Any value other than 1 hides the check icons.
     */
    private int mode;

    public EdgeDeviceAdapter(int layoutResId, List<EdgeDeviceItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EdgeDeviceItem item) {
        // Only connectState 0 reads as unconnected; any other value shows connected. The check
        // image follows selected even while it is hidden, so rows already look right when the mode
        // changes.
        helper.setText(R.id.item_title, item.deviceName)
                .setText(R.id.item_hint, item.connectState == 0 ? R.string.settings_edge_unconnected : R.string.settings_edge_connected)
                .setImageResource(R.id.item_icon, ComboUtil.getComboBigImg(item.productId, 2))
                .setImageResource(R.id.item_check, item.selected ? R.mipmap.ic_day_select : R.mipmap.ic_day_normal)
                .setVisible(R.id.item_check, mode == 1);
    }

    public boolean hasUnconnectedDevice() {
        for (EdgeDeviceItem item : getData()) {
            if (item.connectState == 0) return true;
        }
        return false;
    }

    public int getSelectedCount() {
        int count = 0;
        for (EdgeDeviceItem item : getData()) {
            if (item.selected) count++;
        }
        return count;
    }

    public boolean isAllSelected() {
        // An empty list is never all selected. With 3 rows and 3 selected this is true; with 0
        // rows it is false.
        return !getData().isEmpty() && getSelectedCount() == getData().size();
    }

    /** Selects every row, or clears them all when all were selected; true when all are now selected. */
    public boolean toggleSelectAll() {
        // With 2 of 3 selected, isAllSelected is false, so all three become selected. On an empty
        // list the result is true and nothing changes.
        boolean select = !isAllSelected();
        for (EdgeDeviceItem item : getData()) item.selected = select;
        notifyDataSetChanged();
        return select;
    }

    public void toggleSelect(int position) {
        // position must index getData(). The flag is flipped in place and only that row is
        // rebound.
        getData().get(position).selected = !getData().get(position).selected;
        notifyItemChanged(position);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            // Only mode 0 clears the flags; any other mode keeps them. Every row is rebound
            // because check visibility depends on the mode.
            for (EdgeDeviceItem item : getData()) item.selected = false;
        }
        notifyDataSetChanged();
    }

    /** One attached device; kept as JSON in the edge's list cache. */
    public static class EdgeDeviceItem {
        int deviceId;
        String deviceName;
        String productId;
        int connectState;
        boolean selected;

        /**
         * Copies the four fields and leaves selected untouched, so a reused item keeps its flag.
         */
        public void setEdgeDevice(EdgeResult.EdgeDevice device) {
            deviceId = device.getDeviceId();
            deviceName = device.getDeviceName();
            productId = device.getProductId();
            connectState = device.getEdgeStatus();
        }

        public boolean isSelected() {
            return selected;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public int getConnectState() {
            return connectState;
        }
    }
}
