/*
 * Default callback for commands sent without one: success is only logged, and failure goes to the
 * app's network error handling.
 */
package com.dradafen.iot.helper.ctl;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;
import com.manridy.applib.utils.LogUtil2;

/**
 * The answer of a control command nobody waits for: a failure is shown to the user.
 */
public class ControlCallback implements ResultCallBack<Object> {

    @Override
    public void onSuccess(Object data) {
        // Nothing changes on success, because the caller already recorded the sent state locally.
        LogUtil2.d("ControlCallback", "control done: " + data);
    }

    @Override
    public void onError(String code, String msg) {
        AppHelper.processNetworkError(code, msg);
    }
}
