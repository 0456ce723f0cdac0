/*
 * Builds one checkbox per eligible device from the SDK cache into the control layout's key list;
 * the opening device is ticked and locked. On Save it collects the ticked ids and asks the SDK to
 * create a group named after the opening device, using its product id. The boxes list ties each
 * view to its device id through the box's tag.
 */
package com.dradafen.iot.view.device.show;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.manifest.AbstractDeviceManifest;
import com.dradafen.iot.view.base.BaseControlActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the lights that form a light show group (group type 3) with the device it is opened for:
 * the lights on the same gateway whose product can join one. Save creates the group.
 */
public class ShowGroupSelectDeviceActivity extends BaseControlActivity {
    /**
     * Filled in initContent and read by save; each tag holds a device id.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        DeviceModel device = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        // The device may no longer be in the cache; the page then closes without building
        // anything.
        if (device == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_device_control);
        setTitleAndMenu(device.getDeviceName(), getString(R.string.common_btn_save));
        LinearLayout content = findViewById(R.id.ll_content);
        // Hides every child of the shared layout, so only the key list shown next remains.
        for (int i = 0; i < content.getChildCount(); i++) content.getChildAt(i).setVisibility(View.GONE);
        LinearLayout list = findViewById(R.id.ll_keys);
        list.setVisibility(View.VISIBLE);
        for (DeviceModel other : SYSdk.getCacheInstance().getDeviceList()) {
            AbstractDeviceManifest manifest = AppHelper.getDeviceManifest(other.getProductId());
            // A device is eligible when it has the same main device id as the opener, a manifest
            // exists for its product, and that manifest allows show groups. The opener is listed
            // only if it passes the same test.
            if (other.getMainDeviceId() != device.getMainDeviceId() || manifest == null || !manifest.isCanCreateShowGroup()) continue;
            CheckBox box = new CheckBox(this);
            box.setText(other.getDeviceName());
            box.setTag(other.getDeviceId());
            // The opener starts checked and is disabled, so it cannot be unticked and is always in
            // the new group.
            box.setChecked(other.getDeviceId() == deviceId);
            box.setEnabled(other.getDeviceId() != deviceId);
            list.addView(box);
            boxes.add(box);
        }
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tb_menu).setOnClickListener(v -> save());
    }

    private void save() {
        List<Integer> ids = new ArrayList<>();
        // The tags were set from the device ids, so the Integer cast holds.
        for (CheckBox box : boxes) if (box.isChecked()) ids.add((Integer) box.getTag());
        int[] deviceIds = new int[ids.size()];
        for (int i = 0; i < deviceIds.length; i++) deviceIds[i] = ids.get(i);
        DeviceModel device = SYSdk.getCacheInstance().getDeviceForId(deviceId);
        showProgress(R.string.global_tip_submit_ing);
        // Group type 3. The group takes the opener's name and product id.
        SYSdk.getGroupInstance().createGroup(device.getDeviceName(), device.getProductId(), 3, deviceIds, new ResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer groupId) {
                dismissProgress();
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                // The progress is dismissed and the page stays open, so the selection can be saved
                // again.
                dismissProgress();
                AppUtil.showToast(R.string.global_tip_execute_failure);
            }
        });
    }
}
