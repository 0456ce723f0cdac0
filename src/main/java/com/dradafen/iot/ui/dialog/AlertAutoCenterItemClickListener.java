/*
 * Runs an automation when its list item is tapped in the auto-center dialog. A tap first passes a
 * double-click filter. The automation must then still be in the group cache and have steps, and
 * the device must have a network or Wi-Fi; each failed check shows a toast. Otherwise the item is
 * disabled and masked under a 2500 ms loader, the execute state is set, and the SDK runs the
 * automation.
 */
package com.dradafen.iot.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.dradafen.iot.common.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.utils.LogUtil2;
import com.dradafen.iot.App;
import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.ButtonFastUtil;
import com.dradafen.iot.common.ExecuteStateManager;
import com.dradafen.iot.common.NetworkUtil;
import com.dradafen.iot.common.WiFiUtil;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.WisdomModel;

class AlertAutoCenterItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final AlertAutoCenterDialog dialog;

    AlertAutoCenterItemClickListener(AlertAutoCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.item_parent) {
            // Repeat taps on the same view id inside the debounce window are logged and dropped.
            if (ButtonFastUtil.isFastDoubleClick(view.getId())) {
                LogUtil2.debug("AlertAutoCenterDialog", "onItemChildClick() called with: 快速点击情景过滤");
                return;
            }
            // The item comes from the dialog's own adapter at the clicked position; a null item
            // does nothing.
            WisdomModel item = dialog.adapter.getItem(position);
            if (item != null) {
                // An automation whose id is no longer in the group cache shows the execute-failure
                // toast and is not run.
                if (WisdomCacheManager.getInstance().getGroupWisdomById(item.getWisdom().getWid()) == null) {
                    AppUtil.showToast(R.string.global_tip_execute_failure);
                    return;
                } else if (item.getWisdomImplements() == null || item.getWisdomImplements().size() == 0) {
                    LogUtil2.error("AlertAutoCenterDialog", "onItemChildClick() called 空的一键执行，不支持执行");
                    AppUtil.showToast(R.string.toast_empty_widom);
                    return;
                } else if (NetworkUtil.isNetworkAvailable(App.getInstance()) || WiFiUtil.getInstance(App.getInstance()).isConnected()) {
                    boolean isFeatureTwo = AppHelper.isFeatureTwo();
                    final View itemParent = view.findViewById(R.id.item_parent);
                    final View itemMask = view.findViewById(R.id.item_mask);
                    itemMask.setVisibility(View.VISIBLE);
                    final ImageView loadingView = view.findViewById(R.id.item_loading);
                    if (loadingView != null) {
                        if (isFeatureTwo) {
                            loadingView.setImageResource(R.mipmap.ic_auto_loading_white);
                        } else {
                            loadingView.setImageResource(R.mipmap.ic_auto_loading_white);
                        }
                        loadingView.startAnimation(AppUtil.spinOnce(2500));
                        // Disabled so the item can't be tapped again until the delayed reset
                        // re-enables it.
                        itemParent.setEnabled(false);
                        dialog.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The reset sets the succeed icon on a timer, not from any
                                // execution result; an exception here is printed and swallowed.
                                try {
                                    itemParent.setEnabled(true);
                                    if (AppHelper.isFeatureTwo()) {
                                        loadingView.clearAnimation();
                                        loadingView.setImageResource(R.mipmap.ic_auto_loading_succeed_white);
                                    } else {
                                        loadingView.clearAnimation();
                                        loadingView.setImageResource(R.mipmap.ic_auto_loading_succeed_white);
                                    }
                                    if (itemMask != null) {
                                        itemMask.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2500);
                    }
                    // State 1 is set before execution is requested, and both run whether or not a
                    // loading view was found.
                    ExecuteStateManager.getInstance(dialog.getContext()).setState(1);
                    SYSdk.getWisdomInstance().executeWisdom(item);
                } else {
                    AppUtil.showToast(R.string.http_response_error1);
                    return;
                }
            }
        }
    }
}
