/*
 * Holds a device id and matches it against device-list events delivered on the main thread; it
 * registers in onCreate, so events reach it only once it has been shown.
 */
package com.dradafen.iot.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dradafen.iot.event.DeviceListEvent;
import com.manridy.applib.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Mode-edit dialog of a device. Nothing in the app opens it (the scene editor is
 * BleCWRGBLightModeEditActivity2); while shown it is registered on EventBus and closes when its
 * device is removed, and ModeEditDismissListener unregisters it.
 */
public class ModeEditDialog extends BaseDialog {
    final int deviceId;

    public ModeEditDialog(Context context, int deviceId) {
        super(context);
        this.deviceId = deviceId;
        // A dialog keeps only one dismiss listener, so a later setOnDismissListener call replaces
        // this one.
        setOnDismissListener(new ModeEditDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceListEvent event) {
        if (event.getCode() == 80001 && event.getType() == 2 && event.getData() instanceof List
                && ((List<?>) event.getData()).contains(deviceId)) {
            dismiss();
        }
    }
}
