/*
 * Adapter whose items are device ids; each row looks the id up in the SDK's device cache and shows
 * name, room and product icon. When deletable is set, each row's delete button reports clicks
 * through the adapter's child-click listener.
 */
package com.dradafen.iot.view.device.panel;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.App;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.product.icon.ComboUtil;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.List;

public class SelectDeviceAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    /**
     * Read on every bind, so changing it affects rows bound afterwards.
     */
    public boolean deletable;
    public SelectDeviceAdapter(int layoutResId, List<Integer> data, boolean deletable) {
        super(layoutResId, data);
        this.deletable = deletable;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        DeviceModel deviceModel = SYSdk.getCacheInstance().getDeviceForId(item);
        // An id with no cached device hides the row's item_parent view instead of filling it; a
        // cached one shows it again, as the holder may come from a hidden row.
        if (deviceModel != null){
            helper.setVisible(R.id.item_parent, true);
            int iconRes = ComboUtil.getComboBigImg(deviceModel.getProductId(), 2);
            // An offline device gets a red bracketed "offline" prefix before its name, rendered by
            // Html.fromHtml; an online device gets an empty prefix.
            helper.setText(R.id.item_title, Html.fromHtml((AppHelper.isDeviceOnline(deviceModel)?"":AppHelper.wrapRed("["+ App.getInstance().getString(R.string.device_status_offline)+"]")) + deviceModel.getDeviceName()))
                    .setText(R.id.item_room, AppHelper.getRoomName(deviceModel.getRoomId()))
                    .setImageResource(R.id.item_icon,iconRes);
            // Without this registration, btn_delete taps never reach the adapter's child-click
            // listener.
            if (deletable){
                helper.addOnClickListener(R.id.btn_delete);
            }

        }else{
            helper.setVisible(R.id.item_parent,false);
        }

    }
}
