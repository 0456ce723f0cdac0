/*
 * Handles the result of switchWisdom for one row. Both outcomes dismiss the fragment's progress
 * dialog, and errors go to AppHelper.processNetworkError. Only success writes the requested
 * checked state to the adapter row at the saved position and shows a toast.
 */
package com.dradafen.iot.view.auto.my;

import com.dradafen.iot.common.AppUtil;

import com.ledvance.smart.R;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;

class AutoSwitchCallback implements ResultCallBack {
  final AutoMyFragment fragment;

  final int position;

  final boolean  checked;

  AutoSwitchCallback(AutoMyFragment fragment, int position, boolean  checked) {
    this.fragment = fragment;

    this.position = position;
    this.checked = checked;
  }

  @Override
  public void onError(String errorCode, String msg) {
    this. fragment.dismissProgress();
      AppHelper.processNetworkError(errorCode,msg);
  }

  @Override
  public void onSuccess(Object result) {
    this. fragment.dismissProgress();
      this.  fragment.adapter.setItemChecked(this.  position, this.  checked);
      AppUtil.showToast(R.string.global_tip_modify_success);
  }
}
