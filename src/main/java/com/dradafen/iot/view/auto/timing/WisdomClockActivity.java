/*
 * Shows the automation whose wid started the screen as one row, with the description of its time
 * condition (type 3) as the hint. Tapping the row opens the date-time picker, preset to the
 * current timer or to now. The picked hour and minute go to saveTimer, which sends an edited copy
 * of the automation to the SDK. On success that copy replaces the held automation and the row is
 * redrawn.
 */
package com.dradafen.iot.view.auto.timing;

import android.os.Bundle;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.GsonHelper;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.AlertDateTimePickDialog;
import com.dradafen.iot.view.auto.opertions.adapter.OperateTypeSelectAdapter;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.TimeInfo;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The timer of the automation whose wid it is started with: its time condition, shown and set
 * with the date-time picker (the hour and minute make the time; it runs once).
 */
public class WisdomClockActivity extends BaseActionActivity {
    RecyclerView mRv;
    final List<ItemBean> itemList = new ArrayList<>();
    OperateTypeSelectAdapter adapter;
    WisdomModel wisdom;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        mRv = findViewById(R.id.rv);
        setToolbarTitle(getString(R.string.res_timer));
        wisdom = WisdomCacheManager.getInstance().getWisdomById(getStartId());
        // An unknown wid closes the screen here. BaseActionActivity then skips setupViews and
        // bindListeners because the screen is finishing, so the null wisdom is never read.
        if (wisdom == null) {
            AppUtil.showToast(R.string.scene_device_or_group_not_exist);
            finish();
        }
    }

    @Override
    protected void setupViews() {
        adapter = new OperateTypeSelectAdapter(itemList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        showTimer();
    }

    void showTimer() {
        // Rebuilt from scratch, so repeated calls after each save keep exactly one row.
        itemList.clear();
        ItemBean item = new ItemBean(wisdom.getWisdom().getWisdomName());
        WisdomCondition timer = getTimer();
        item.itemHint = timer == null ? null : WisdomCacheManager.getInstance().getConditionDesc(timer);
        item.itemContentVisible = true;
        itemList.add(item);
        adapter.notifyDataSetChanged();
    }

    private WisdomCondition getTimer() {
        // Returns the first time condition found; a second one would be ignored here, though
        // saveTimer removes all of them.
        for (WisdomCondition condition : wisdom.getWisdomConditions()) {
            if (condition.getConditionType() == 3) {
                return condition;
            }
        }
        return null;
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener((a, view, position) -> {
            Calendar now = Calendar.getInstance();
            WisdomCondition timer = getTimer();
            int hour = timer == null ? now.get(Calendar.HOUR_OF_DAY) : timer.getTimeInfo().getTime().getHour();
            int minute = timer == null ? now.get(Calendar.MINUTE) : timer.getTimeInfo().getTime().getMin();
            // Calendar.MONTH counts from 0, hence the +1; e.g. MONTH 3, day 9 and no timer at
            // 14:05 give 4_9_14_5.
            String target = (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.DAY_OF_MONTH) + "_" + hour + "_" + minute;
            // Takes values[2] and values[3] as hour and minute, matching their place in the target
            // string; the other picked values are not used.
            new AlertDateTimePickDialog(this, target, getString(R.string.res_timer), (text, values) -> saveTimer(values[2], values[3])).show();
        });
    }

    void saveTimer(int hour, int minute) {
        // A JSON round trip gives a separate copy, so the cached automation keeps its conditions
        // if the update fails.
        WisdomModel model = GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(wisdom), WisdomModel.class);
        List<WisdomCondition> conditions = model.getWisdomConditions();
        // Every existing time condition is dropped, so the automation ends with exactly one timer.
        conditions.removeIf(condition -> condition.getConditionType() == 3);
        WisdomCondition timer = new WisdomCondition(3, 0, null, null, null);
        timer.setTimeInfo(new TimeInfo(hour, minute, "0000000"));
        conditions.add(timer);
        showProgress(R.string.global_tip_modify_ing);
        SYSdk.getWisdomInstance().updateWisdom(model, new ResultCallBack<WisdomModel>() {
            @Override
            public void onSuccess(WisdomModel saved) {
                dismissProgress();
                // The automation returned by the save replaces the held one, so the next tap
                // presets the picker to the new time.
                wisdom = saved;
                showTimer();
                AppUtil.showToast(R.string.global_tip_modify_success);
                AppHelper.requestWisdomList(null, false);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        });
    }
}
