/*
 * Lists the current home's devices by sort number, lets the user move one up a place at a time,
 * and sends the whole order to the SDK on save. The adapter's own list is the order being edited:
 * arrow taps swap entries in it, and save reads device ids from it top to bottom.
 */
package com.dradafen.iot.view.device;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The current home's devices in their order; the arrow moves a device up one place and save
 * stores the order.
 */
public class DeviceSortActivity2 extends BaseActionActivity {

    BaseQuickAdapter<DeviceModel, BaseViewHolder> adapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_sort2);
        setTitleAndMenu(getString(R.string.ui_device_sort), getString(R.string.common_btn_save));
        // A copy, so sorting here leaves the cache's list in its own order.
        List<DeviceModel> devices = new ArrayList<>(SYSdk.getCacheInstance().getDeviceList());
        // Ascending sort number; the list sort is stable, so devices with equal numbers keep the
        // cache's order.
        devices.sort((a, b) -> Integer.compare(a.getSortNum(), b.getSortNum()));
        adapter = new BaseQuickAdapter<DeviceModel, BaseViewHolder>(R.layout.item_home_sort, devices) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceModel item) {
                helper.setText(R.id.item_name, AppHelper.getDisplayName(item))
                        .setImageResource(R.id.item_action, android.R.drawable.arrow_up_float)
                        .addOnClickListener(R.id.item_action);
            }
        };
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // The top row has nowhere to go, so its arrow does nothing; any other row swaps with
            // the one above, so tapping row 2 of A, B, C gives A, C, B.
            if (position > 0) {
                Collections.swap(adapter.getData(), position, position - 1);
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.tb_menu).setOnClickListener(v -> save());
    }

    void save() {
        // The ids go in displayed order; the devices' local sort numbers are not changed here.
        List<Integer> ids = new ArrayList<>();
        for (DeviceModel device : adapter.getData()) {
            ids.add(device.getDeviceId());
        }
        showProgress(R.string.loading);
        SYSdk.getDeviceInstance().sortDevices(SYSdk.getCacheInstance().getCurrentHomeId(), ids, new ResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer homeId) {
                dismissProgress();
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                AppHelper.processNetworkError(code, msg);
            }
        });
    }
}
