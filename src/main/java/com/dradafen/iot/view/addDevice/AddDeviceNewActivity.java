/*
 * Builds two spinners from parallel lists: product ids with their display labels, and room items
 * with their titles. A spinner position therefore indexes straight into productIds or rooms. The
 * toolbar menu triggers addDevice, which checks the name, sends home, room, product and name to
 * the SDK, and closes the screen on success.
 */
package com.dradafen.iot.view.addDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.DeviceModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a device to the current home: a product App registers, a name and a room. Pairing the
 * hardware is the device's own business; the SDK records the device and reports it as added.
 */
public class AddDeviceNewActivity extends BaseActionActivity {

    Spinner spProduct;
    Spinner spRoom;
    EditText etName;
    /**
     * Same order as the product spinner's labels: position i in the spinner is id i here.
     */
    final List<String> productIds = new ArrayList<>();
    List<ItemBean> rooms;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_device_new);
        setTitleAndMenu(getString(R.string.res_add_devices), getString(R.string.common_btn_save));
        spProduct = findViewById(R.id.sp_product);
        spRoom = findViewById(R.id.sp_room);
        etName = findViewById(R.id.et_name);
        List<String> products = new ArrayList<>();
        for (String productId : SYSdk.getResourceManager().getDeviceManifestIds()) {
            productIds.add(productId);
            // The label is the manifest's class name without "Manifest" plus the id; for example,
            // a BulbManifest for id 12 reads "Bulb 12".
            products.add(AppHelper.getDeviceManifest(productId).getClass().getSimpleName().replace("Manifest", "") + " " + productId);
        }
        spProduct.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, products));
        // Kept as a field so addDevice can map the room spinner's position back to a room id.
        rooms = AppHelper.getRoomItems();
        List<String> roomNames = new ArrayList<>();
        for (ItemBean room : rooms) {
            roomNames.add(room.itemTitle);
        }
        spRoom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, roomNames));
        findViewById(R.id.tb_menu).setOnClickListener(v -> addDevice());
    }

    void addDevice() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast(R.string.detail_family_page_input_name);
            return;
        }
        // With nothing to pick, getSelectedItemPosition would be INVALID_POSITION (-1) and get
        // would throw, so the call is skipped, silently.
        if (productIds.isEmpty() || rooms.isEmpty()) {
            return;
        }
        showProgress(R.string.loading);
        // The device goes to whichever home is current in the SDK cache.
        SYSdk.getDeviceInstance().addDevice(SYSdk.getCacheInstance().getCurrentHomeId(), rooms.get(spRoom.getSelectedItemPosition()).id,
                productIds.get(spProduct.getSelectedItemPosition()), name, new ResultCallBack<DeviceModel>() {
                    @Override
                    public void onSuccess(DeviceModel deviceModel) {
                        dismissProgress();
                        // Closing the screen is the only sign of success; no toast is shown.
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
