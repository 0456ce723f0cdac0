/*
 * Binds TimingBean timers to swipeable, draggable rows. Each row shows the start time, an action
 * text built from titleFormat and the start targets, a local or remote label, the repeat days and
 * an on/off switch. updateItemStatus changes one timer's status and rebinds it. Like editMode, the
 * text colour is applied at bind time.
 */
package com.dradafen.iot.view.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manager.WeekDaysFormatter;
import com.dradafen.iot.view.device.nvcclock.TimingBean;

import java.util.List;

/**
 * 描述：定时列表容器适配器
 */
@SuppressWarnings("all")
public class ClockAdapter1 extends BaseItemDraggableAdapter<TimingBean, BaseViewHolder> {

    /**
     * The format passed with the start target map to AppHelper.getTimingActionText to build each
     * row's name.
     */
    String titleFormat;
    private boolean editMode = false;

    public ClockAdapter1(int layoutResId, List<TimingBean> data , String titleFormat) {
        super(layoutResId, data);
        this.titleFormat = titleFormat;
    }

    public void setEditMode(boolean editMode) {
        // Does not notify, so the new swipe direction appears only after rows are bound again.
        this.editMode = editMode;
    }

    /**
     * The position must be a valid index into getData(); otherwise this throws before anything is
     * notified.
     */
    public void updateItemStatus(int position,int dtStatus) {
        getData().get(position).setDtStatus(dtStatus);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimingBean item) {
        try {

            View view = helper.getView(R.id.item_container);
            if (view instanceof SwipeMenuLayout)
                ((SwipeMenuLayout) view).setLeftSwipe(!editMode);
            // Opaque ARGB colours: dark grey for enabled timers (dtStatus 1), mid grey for all
            // others.
            int textColor = item.getDtStatus()==1?0xff181818:0xff808080;
            String name = AppHelper.getTimingActionText(titleFormat, item.getStartTargetMap());
            // toLowerCase() uses the default locale.
            name=name.toLowerCase();
            LogUtil2.logInfo(TAG, "convert() called with: name = [" + name + "]");
            // 超过两个目标时从第三个目标起换行显示
            try {
                // E.g. "a、b、c、d" becomes "a、b\nc、d": only the second "、" becomes a line break.
                String[] split = name.split("、");
                if (split.length>2){
                   int second = name.indexOf("、", name.indexOf("、") + 1);
                   name = name.substring(0, second) + "\n" + name.substring(second + 1);
                    LogUtil2.logInfo(TAG, "convert() called with: replace name  = [" + name + "]");
                }
            }catch (Exception e){
                // If the split step fails, the name stays on one line and binding continues.
                e.printStackTrace();
            }
            // time_type shows one string when supportLocal is 1 and the other for any other value.
            // Taps go to the switch, the row and delete; long presses go to the row.
            helper.setText(R.id.item_title, item.getTimeStart())
                    .setTextColor(R.id.item_title,textColor)
                    .setText(R.id.item_name, name)
                    .setTextColor(R.id.item_name, textColor)
                    .setText(R.id.time_type, item.getSupportLocal()==1?R.string.x0441:R.string.x0442)
                    .setText(R.id.time_hint, WeekDaysFormatter.getInstance().formatRepeat((byte) item.getRepeatType()))
                    .setImageResource(R.id.time_onOff, item.getDtStatus() == 1 ? R.mipmap.ic_open : R.mipmap.ic_close)
                    .addOnClickListener(R.id.time_onOff)
                    .addOnClickListener(R.id.item_parent)
                    .addOnLongClickListener(R.id.item_parent)
                    .addOnClickListener(R.id.btn_delete);
        } catch (Exception e) {
            // A failure anywhere leaves the row partly bound and only prints the stack trace.
            e.printStackTrace();
        }

    }
}
