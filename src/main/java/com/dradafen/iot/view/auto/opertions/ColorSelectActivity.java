/*
 * Lists three fixed colours and, on a tap, appends the chosen colour's triggers to the inherited
 * selectResult. It returns that result with operateParams and closes. The action bean's trigger
 * keys decide the form: three HSV values when "set_hue" is among them, otherwise one value under
 * the first key.
 */
package com.dradafen.iot.view.auto.opertions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.auto.opertions.adapter.ModeSelectAdapter;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a colour and returns it in the form of the action's command keys: one HSL string for
 * "set_hsl", or hue, saturation and brightness for "set_hue".
 */
public class ColorSelectActivity extends BaseOperationSelectActivity {
    RecyclerView mRv;
    final List<ItemBean> itemList = new ArrayList<>();
    ModeSelectAdapter adapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        mRv = findViewById(R.id.rv);
        setToolbarTitle(getString(R.string.scene_more_op_color));
    }

    @Override
    protected void setupViews() {
        // Each row's id holds the colour's ARGB int, which the click handler reads back.
        addColor(R.string.res_red, Color.RED);
        addColor(R.string.res_green, Color.GREEN);
        addColor(R.string.res_blue, Color.BLUE);
        adapter = new ModeSelectAdapter(itemList, R.layout.item_operation_mode);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    private void addColor(int nameRes, int color) {
        ItemBean item = new ItemBean(getString(nameRes));
        item.id = color;
        itemList.add(item);
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener((a, view, position) -> {
            int color = itemList.get(position).id;
            // Without an action bean the key list is empty, so the single-value branch falls back
            // to "set_hsl".
            List<String> keys = actionBean == null ? new ArrayList<>() : actionBean.getTriggerKeys();
            List<WisdomTriggerBean> triggers = selectResult.getWisdomTriggers();
            if (keys.contains("set_hue")) {
                float[] hsv = new float[3];
                // colorToHSV gives hue 0 to 360 and saturation and value 0 to 1. Red yields
                // "0.00", "1.00", "1.00" and green yields "120.00", "1.00", "1.00".
                Color.colorToHSV(color, hsv);
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                // language.
                triggers.add(new WisdomTriggerBean("set_hue", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[0])));
                triggers.add(new WisdomTriggerBean("set_saturation", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[1])));
                triggers.add(new WisdomTriggerBean("set_brightness", AppHelper.formatLocale(Locale.ENGLISH, "%.2f", hsv[2])));
            } else {
                triggers.add(new WisdomTriggerBean(keys.isEmpty() ? "set_hsl" : keys.get(0), AppUtil.colorToHslHex(color)));
            }
            // OperateTypeSelectActivity forwards this intent unchanged as its own result.
            setResult(Activity.RESULT_OK, new Intent().putExtra("SelectOperateParams", operateParams).putExtra("SelectResult", selectResult));
            finish();
        });
    }
}
