/*
 * Builds the list of condition choices for the automation draft and writes the picked one into the
 * shared WisdomCacheManager draft before returning to the editor. loadItems rebuilds itemList
 * whenever the search dialog changes searchType, and select reads the tapped row. The row's
 * itemType tells the kinds apart: 1 is one-tap, 3 is timer and 2 is a device command. For type 2
 * rows, id holds the device id and model holds the CmdConditionModel. bindListeners uses the
 * adapter that setupViews creates, so it must run after it.
 */
package com.dradafen.iot.view.auto.condition;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.ui.dialog.AlertSearchConditionDialog;
import com.dradafen.iot.view.auto.NewAutoEditActivity;
import com.dradafen.iot.view.auto.opertions.adapter.OperateTypeSelectAdapter;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.TimeInfo;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.manager.device.auto.CmdConditionModel;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds a condition to the automation draft: a tap (one-tap automation), a time of day, or a
 * device state its manifest offers; then the editor shows the draft. The search keeps the
 * alarm (sensor) conditions or the other events.
 */
public class ConditionSelectedActivity extends BaseActionActivity {
    RecyclerView mRv;
    /**
     * The adapter holds this same list object, so loadItems clears and refills it in place rather
     * than replacing it.
     */
    final List<ItemBean> itemList = new ArrayList<>();
    OperateTypeSelectAdapter adapter;
    /** 0 all, 1 alarms, 2 events, as the search dialog gives it. */
    int searchType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        mRv = findViewById(R.id.rv);
        setTitleAndMenu(getString(R.string.auto_add_condition), getString(R.string.res_search));
    }

    @Override
    protected void setupViews() {
        adapter = new OperateTypeSelectAdapter(itemList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
        loadItems();
    }

    void loadItems() {
        itemList.clear();
        // A searchType of 1 drops the tap and timer rows and every non-sensor device. A searchType
        // of 2 keeps those rows but drops sensors. For example, with 2 and one sensor plus one
        // lamp, the rows are tap, timer and the lamp's commands.
        if (searchType != 1) {
            addItem(getString(R.string.x0302), null, 1, 0, null);
            addItem(getString(R.string.res_timer), null, 3, 0, null);
        }
        for (DeviceModel device : AppHelper.getConditionDevicesAll()) {
            AbstractDeviceManifest manifest = AppHelper.getDeviceManifest(device.getProductId());
            // A device counts as an alarm only when its manifest class lives in a package
            // containing ".sensor.".
            boolean alarm = manifest.getClass().getName().contains(".sensor.");
            // && binds tighter than ||, so this reads as (alarms only and not alarm) or (events
            // only and alarm).
            if (searchType == 1 && !alarm || searchType == 2 && alarm) {
                continue;
            }
            for (CmdConditionModel condition : manifest.getCmdConditionModels()) {
                // Each condition command of the device gets its own row, with the device name as
                // title and the command text as hint.
                addItem(AppHelper.getDisplayName(device), getString(condition.cmdHint), 2, device.getDeviceId(), condition);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The tap and timer rows pass a null hint, which hides their content line.
     */
    private void addItem(String title, String hint, int type, int id, CmdConditionModel condition) {
        ItemBean item = new ItemBean(title);
        item.itemHint = hint;
        item.itemContentVisible = hint != null;
        item.itemType = type;
        item.id = id;
        item.model = condition;
        itemList.add(item);
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener((a, view, position) -> select(itemList.get(position)));
        // The dialog opens on the current searchType; its callback ignores the date range and only
        // reloads the list.
        findViewById(R.id.tb_menu).setOnClickListener(v -> new AlertSearchConditionDialog(this, searchType, null, null,
                (type, startDate, endDate) -> {
                    searchType = type;
                    loadItems();
                }, null).show());
    }

    private void select(ItemBean item) {
        WisdomCacheManager cache = WisdomCacheManager.getInstance();
        if (item.itemType == 1) {
            // A one-tap pick returns here without removing the draft's other conditions.
            cache.saveDefaultCondition();
            openEditor();
            return;
        }
        // A one-tap condition does not stay beside a timed or device condition.
        List<WisdomCondition> conditions = cache.getConditions();
        // Every type 1 condition is removed and the list is saved back before the timed or device
        // condition is added.
        conditions.removeIf(condition -> condition.getConditionType() == 1);
        cache.saveConditions(conditions);
        if (item.itemType == 3) {
            // The picker starts at the current hour and minute in 24-hour mode. Cancelling it adds
            // nothing, but the removal above is already saved.
            Calendar now = Calendar.getInstance();
            new TimePickerDialog(this, (picker, hour, minute) -> {
                WisdomCondition timer = new WisdomCondition(3, 0, null, null, null);
                timer.setTimeInfo(new TimeInfo(hour, minute, "0000000"));
                cache.saveTimerCondition(timer);
                openEditor();
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            return;
        }
        // The cast holds because only type 2 rows reach here, and only they carry a
        // CmdConditionModel.
        CmdConditionModel model = (CmdConditionModel) item.model;
        WisdomCondition condition = new WisdomCondition(2, item.id, model.getCmdName(), model.getCmdValue(), model.getConditionAppointment());
        condition.setPid(SYSdk.getCacheInstance().getDeviceForId(item.id).getProductId());
        // The command id is the name followed by the value, so a name "switch" with value "1"
        // gives "switch1".
        condition.setCmdId(model.getCmdName() + model.getCmdValue());
        cache.saveCondition(condition);
        openEditor();
    }

    /** Back to the editor that asked for the condition, else a new one. */
    private void openEditor() {
        // getCallingActivity is non-null only when this screen was started for a result. Finishing
        // then returns to that caller; otherwise a new editor starts first.
        if (getCallingActivity() == null) {
            startActivity(new Intent(this, NewAutoEditActivity.class));
        }
        finish();
    }
}
