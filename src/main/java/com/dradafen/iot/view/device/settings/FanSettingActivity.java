/*
 * Fan settings screen built on BaseSettingActivity; it supplies the layout and type name, and
 * leaves the four item-init hooks empty. initDeviceState and updateDeviceState keep mState and the
 * base mDeviceState on the same DeviceState, and both set the anti-theft toggle icon from
 * getStatus3() == 1. initListener hands the toggle to ToggleClickListener, which reads mState at
 * click time.
 */
package com.dradafen.iot.view.device.settings;

import android.view.View;

import com.ledvance.smart.R;
import com.dradafen.iot.data.device.Fanlamp;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.iot.ui.item.DeviceSettingItem;

public class FanSettingActivity extends BaseSettingActivity {
    DeviceSettingItem mSsiAntiTheft;
    DeviceSettingItem mSsiAntiTheftTime;
    DeviceSettingItem mSsiAntiTheftOpenTime;
    DeviceSettingItem mSsiClearErrorCode;


    /**
     * Read and written directly by ToggleClickListener and ToggleStatusRunnable.
     */
    DeviceState mState;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fan_device_setting_new;
    }

    @Override
    protected String getDeviceTypeName() {
        return "Fanlamp";
    }

    @Override
    protected void initBaseItems() {

    }

    @Override
    protected void initExtraItems() {

    }

    @Override
    protected void initCustomItems() {

    }

    @Override
    protected void initOtherItems() {

    }

    @Override
    protected void initDeviceState() {
        super.initDeviceState();
        // Falls back to the cached state for mDeviceId when the model yields none. With no model,
        // mState keeps its current value. mDeviceState is assigned even when mState is null.
        if (mDeviceModel != null) {
            mState = DeviceState.getDeviceState(mDeviceModel);
            if (null == mState) {
                mState = DeviceState.getCachedState(mDeviceId);
            }
        }
        if (mState != null)
            mSsiAntiTheft.setToggleIcon(mState.getStatus3() == 1);
        mDeviceState = mState;
    }

    @Override
    protected void updateDeviceState() {
        // The icon is refreshed only while the model's current state is a Fanlamp. That state
        // becomes mState, which the toggle's click reads.
        DeviceState state = DeviceState.getDeviceState(mDeviceModel);
        if (state instanceof Fanlamp) {
            mState = state;
            mDeviceState = mState;
            mSsiAntiTheft.setToggleIcon(mState.getStatus3() == 1);
        }
    }

    /**
     * The switch has only a default branch, so clicks on the three items bound here do nothing.
     */
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        DeviceInfoClickListener.bind(this);
        mSsiAntiTheft.setToggleClickedListener(new ToggleClickListener(this));
    }

}
