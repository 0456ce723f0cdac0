/*
 * Lists the scenes of the device manifest with each scene key as the row id, and on a tap appends
 * triggers to the inherited selectResult and closes. For most devices the result is one trigger
 * under the action's first key. For the two colourful strip manifests, a parameters dialog must
 * confirm first, and its colour and speed become extra triggers.
 */
package com.dradafen.iot.view.auto.opertions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.data.device.state.DeviceStateSetKey;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifest;
import com.dradafen.iot.manifest.light.ColorfulLightStripManifestV2;
import com.dradafen.iot.ui.dialog.ColorfulLightSingeModeParamsDialog;
import com.dradafen.iot.view.auto.opertions.adapter.ModeSelectAdapter;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.smart.manager.device.manifest.bean.SceneBean;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Picks one of the scenes (modes) the device's manifest offers and returns it under the action's
 * command key; on a colourful strip the single-colour mode dialog adds its colour and speed.
 */
public class ModeSelectActivity extends BaseOperationSelectActivity {
    RecyclerView mRv;
    final List<ItemBean> itemList = new ArrayList<>();
    ModeSelectAdapter adapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_operate_type_select);
        mRv = findViewById(R.id.rv);
        setToolbarTitle(getString(R.string.scene_more_op_scene));
    }

    @Override
    protected void setupViews() {
        // The scene array is walked by index, in key order, and the scene key is later sent as its
        // decimal string.
        SparseArray<SceneBean> scenes = controller.getDeviceManifest().getSceneModelSparseArray();
        for (int i = 0; i < scenes.size(); i++) {
            ItemBean item = new ItemBean(scenes.valueAt(i).getName());
            item.id = scenes.keyAt(i);
            itemList.add(item);
        }
        adapter = new ModeSelectAdapter(itemList, R.layout.item_operation_mode);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // Without an action bean or keys, the trigger key falls back to "set_scene".
            String key = actionBean == null || actionBean.getTriggerKeys().isEmpty() ? "set_scene" : actionBean.getTriggerKeys().get(0);
            String scene = String.valueOf(itemList.get(position).id);
            AbstractDeviceManifest manifest = controller.getDeviceManifest();
            if (!(manifest instanceof ColorfulLightStripManifest || manifest instanceof ColorfulLightStripManifestV2)) {
                // For example, scene key 5 on a plain light returns ("set_scene", "5").
                returnTriggers(new WisdomTriggerBean(key, scene));
                return;
            }
            // A colourful strip's scene is its single-colour mode, with colour and speed.
            ColorfulLightSingeModeParamsDialog dialog = new ColorfulLightSingeModeParamsDialog(this, 0, (d, params) -> {
                // Null params return nothing, and the screen stays open.
                if (params != null) {
                    // The action key carries the fixed value "1" and the picked scene goes under
                    // "set_single_mode". Colour and speed follow.
                    returnTriggers(new WisdomTriggerBean(key, "1"), new WisdomTriggerBean("set_single_mode", scene),
                            new WisdomTriggerBean(DeviceStateSetKey.SET_S_MODE_HUE, format(params.getHue())),
                            new WisdomTriggerBean(DeviceStateSetKey.SET_S_MODE_SAT, format(params.getSaturation())),
                            new WisdomTriggerBean(DeviceStateSetKey.SET_S_MODE_BRI, format(params.getValue())),
                            new WisdomTriggerBean("set_s_mode_speed", String.valueOf(params.getSpeed())));
                }
            });
            dialog.setController(controller);
            dialog.show();
            dialog.applyDefaults(0);
        });
    }

    /**
     * Formats with two decimals and a dot, so 0.5f becomes "0.50".
     */
    private static String format(float value) {
        return AppHelper.formatLocale(Locale.ENGLISH, "%.2f", value);
    }

    private void returnTriggers(WisdomTriggerBean... triggers) {
        // The triggers are appended to selectResult, keeping any it already holds.
        selectResult.getWisdomTriggers().addAll(Arrays.asList(triggers));
        setResult(Activity.RESULT_OK, new Intent().putExtra("SelectOperateParams", operateParams).putExtra("SelectResult", selectResult));
        finish();
    }
}
