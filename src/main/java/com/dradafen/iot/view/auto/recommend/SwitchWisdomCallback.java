/*
 * Hides the progress dialog on either outcome. On success it sets the row at the captured position
 * to the captured state; on error it reports the network error and leaves the row as it was.
 */
package com.dradafen.iot.view.auto.recommend;

import com.dradafen.iot.common.AppUtil;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;
import com.ledvance.smart.R;

/**
 * Result of switching one automation of the LDWS list: the row shows the new state on success.
 */
class SwitchWisdomCallback implements ResultCallBack {
    final LDWSAutoRecommendFragment fragment;
    final int position;
    final boolean checked;

    SwitchWisdomCallback(LDWSAutoRecommendFragment fragment, int position, boolean checked) {
        this.fragment = fragment;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onError(String errorCode, String msg) {
        fragment.dismissProgress();
        AppHelper.processNetworkError(errorCode, msg);
    }

    @Override
    public void onSuccess(Object result) {
        fragment.dismissProgress();
        // Uses the position from when the switch was tapped, so a list changed since then updates
        // whatever row now sits there.
        fragment.listAdapter.setItemChecked(position, checked);
        AppUtil.showToast(R.string.global_tip_modify_success);
    }
}
