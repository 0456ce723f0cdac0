/*
 * Wires the shared rows of a settings screen to one click handler that reads and changes the
 * activity's device fields and rows. Each action opens a dialog and sends its change through the
 * SDK or DeviceHelper with a Callback. On success, the Callback writes the new value back into the
 * row on the main thread; an error goes to the app's network error handler. Every action depends
 * on the activity having a cached deviceModel.
 */
package com.dradafen.iot.view.device.settings;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.common.CharLengthFilter;
import com.dradafen.iot.common.EmojiLengthFilter;
import com.dradafen.iot.data.bean.ItemBean;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.helper.DeviceHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.ui.dialog.InputDialog;
import com.dradafen.iot.ui.dialog.RoomMoveDialog;
import com.dradafen.iot.ui.dialog.TimezoneOffsetDialog;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.RoomModel;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Taps on the rows every settings screen has: rename (the name input takes no emoji and at most
 * 30 chars / 45 UTF-8 bytes), move to another room, the device's time zone (attribute "timezone",
 * UTC-12 to UTC+14) and delete, which for a shared device gives it back. Only the home's admin may
 * change the first three; after a delete the app goes back to the home list.
 */
class DeviceInfoClickListener implements View.OnClickListener {

    /**
     * The attribute key; the command that sets it is "set_" followed by this key.
     */
    static final String TIME_ZONE = "timezone";

    final BaseSettingActivity activity;

    DeviceInfoClickListener(BaseSettingActivity activity) {
        this.activity = activity;
    }

    /** Wires the rows' taps and shows the device's time zone. */
    static void bind(BaseSettingActivity activity) {
        DeviceInfoClickListener listener = new DeviceInfoClickListener(activity);
        activity.ssiUpdateName.setOnClickListener(listener);
        activity.ssiRoom.setOnClickListener(listener);
        activity.ssiDeviceTimezone.setOnClickListener(listener);
        activity.tvDeviceDelete.setOnClickListener(listener);
        if (activity.deviceModel != null) {
            // Shows the time zone attribute as stored on the device model, before any tap.
            activity.ssiDeviceTimezone.setItemContent(activity.deviceModel.getDeviceAttrs().get(TIME_ZONE));
        }
    }

    @Override
    public void onClick(View v) {
        // With no cached device every tap is ignored.
        if (activity.deviceModel == null) return;
        // Delete is checked before the admin test, so users who are not admin can still delete or
        // give back a device.
        if (v.getId() == R.id.tv_device_delete) {
            delete();
        } else if (!AppHelper.isHomeAdmin()) {
            AppUtil.showToast(R.string.global_tip_no_auth);
        } else if (v.getId() == R.id.ssi_update_name) {
            rename();
        } else if (v.getId() == R.id.ssi_room) {
            moveRoom();
        } else if (v.getId() == R.id.ssi_device_timezone) {
            selectTimeZone();
        }
    }

    private void rename() {
        EditText input = new EditText(activity);
        // Emoji and more than 30 characters are refused while typing; the length is checked again
        // on confirm.
        input.setFilters(new InputFilter[]{new EmojiLengthFilter(), new CharLengthFilter(30)});
        InputDialog dialog = new InputDialog(activity, activity.deviceModel.getDeviceName());
        dialog.setInputView(input);
        dialog.setOutsideCancelable(false);
        dialog.setOnConfirmListener(text -> {
            String name = text.trim();
            // The trimmed name is checked first: an empty or too long name keeps the dialog open
            // with a toast, and only a valid name closes it and is sent.
            if (TextUtils.isEmpty(name)) {
                AppUtil.showToast(R.string.global_enter_name_tip);
            } else if (AppUtil.isNameTooLong(name)) {
                AppUtil.showToast(R.string.global_exceed_max_len_tips);
            } else {
                dialog.dismiss();
                SYSdk.getDeviceInstance().renameDevice(activity.deviceId, name, new Callback(() -> activity.ssiUpdateName.setItemContent(name)));
            }
        });
        dialog.show();
    }

    private void moveRoom() {
        List<RoomModel> rooms = SYSdk.getCacheInstance().getRoomList(SYSdk.getCacheInstance().getCurrentHomeId());
        List<ItemBean> items = new ArrayList<>();
        for (RoomModel room : rooms) {
            ItemBean item = new ItemBean(AppHelper.getRoomName(room.getRoomId()));
            // Ticks the device's current room; items follow the order of rooms, so a picked index
            // maps back to the same room.
            item.itemCheck = room.getRoomId() == activity.deviceModel.getRoomId();
            items.add(item);
        }
        new RoomMoveDialog(activity, items, index -> {
            int roomId = rooms.get(index).getRoomId();
            SYSdk.getDeviceInstance().moveDevice(activity.deviceId, roomId, new Callback(() -> activity.ssiRoom.setItemContent(AppHelper.getRoomName(roomId))));
        }).show();
    }

    private void selectTimeZone() {
        String[] zones = new String[27];
        for (int i = 0; i < zones.length; i++) {
            // Builds 27 labels from i minus 12: i 0 gives "UTC-12", i 12 gives "UTC+0" and i 26
            // gives "UTC+14".
            zones[i] = String.format(Locale.ENGLISH, "UTC%+d", i - 12);
        }
        String current = activity.deviceModel.getDeviceAttrs().get(TIME_ZONE);
        // The picked label is sent as it is under set_timezone and, on success, shown in the row.
        new TimezoneOffsetDialog(activity, zones, current, activity.getString(R.string.res_time_zone), null, zone ->
                DeviceHelper.getInstance().control(activity.deviceId, "set_" + TIME_ZONE, zone, new Callback(() -> activity.ssiDeviceTimezone.setItemContent(zone)))).show();
    }

    private void delete() {
        new ConfirmDialog(activity, activity.tvDeviceDelete.getText() + "?", v -> {
            // The progress opened here is closed by Callback on success and on failure.
            activity.showProgress(R.string.global_tip_delete_ing);
            SYSdk.getDeviceInstance().removeDevice(activity.deviceId, new Callback(() -> {
                AppUtil.showToast(R.string.global_tip_delete_success);
                activity.startActivity(LauncherActivity.class);
            }));
        }).show();
    }

    /** Dismisses any progress; runs the update on success, shows the error otherwise. */
    private class Callback implements ResultCallBack {
        final Runnable onSuccess;

        Callback(Runnable onSuccess) {
            this.onSuccess = onSuccess;
        }

        @Override
        public void onSuccess(Object data) {
            activity.dismissProgress();
            // runOnUiThread runs the update on the main thread whatever thread the SDK calls back
            // on; the progress is dismissed first on both paths.
            activity.runOnUiThread(onSuccess);
        }

        @Override
        public void onError(String code, String msg) {
            activity.dismissProgress();
            AppHelper.processNetworkError(code, msg);
        }
    }
}
