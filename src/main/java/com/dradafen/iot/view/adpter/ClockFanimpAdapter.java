/*
 * Shows ClockModel timers in a draggable list. Unlike ClockAdapter, the name goes on time_hint and
 * the repeat days on a separate time_hint2. The switch image is on only for dtStatus 1, and taps
 * on it go to child click listeners. The adapter also implements the child-click callback itself,
 * with an empty body.
 */
package com.dradafen.iot.view.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.manager.WeekDaysFormatter;
import com.dradafen.smart.manager.model.ClockModel;

/**
 * 描述：风很大定时列表容器适配器
 */
@SuppressWarnings("all")
public class ClockFanimpAdapter extends BaseItemDraggableAdapter<ClockModel, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Starts with no data; rows arrive through the adapter's data-setting methods.
     */
    protected ClockFanimpAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockModel item) {
        helper.setText(R.id.time_title, item.getTimeStart())
                .setText(R.id.time_hint, item.getName())
                .setText(R.id.time_hint2, WeekDaysFormatter.getInstance().formatRepeat((byte) item.getRepeatType()))
                .setImageResource(R.id.time_onOff, item.getDtStatus() == 1 ? R.mipmap.ic_open : R.mipmap.ic_close)
                .addOnClickListener(R.id.time_onOff);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
