/*
 * Shows timers in a draggable list. Each row shows the start time, the name joined with the
 * formatted repeat days, and an on/off image that is on only when dtStatus is 1. Taps on the
 * switch go to the child click listener. The adapter starts with no data.
 */
package com.dradafen.iot.view.adpter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.dradafen.iot.manager.WeekDaysFormatter;
import com.dradafen.smart.manager.model.ClockModel;

/**
 * 描述：定时列表容器适配器
 */
@SuppressWarnings("all")
public class ClockAdapter extends BaseItemDraggableAdapter<ClockModel, BaseViewHolder> {

    protected ClockAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockModel item) {
        // The repeat type is cast to byte before formatting, so only its low 8 bits reach the
        // formatter.
        helper.setText(R.id.time_title,item.getTimeStart())
                .setText(R.id.time_hint,item.getName()+","+ WeekDaysFormatter.getInstance().formatRepeat((byte) item.getRepeatType()))
                .setImageResource(R.id.time_onOff,item.getDtStatus()==1?R.mipmap.ic_open:R.mipmap.ic_close)
                .addOnClickListener(R.id.time_onOff);
    }
}
