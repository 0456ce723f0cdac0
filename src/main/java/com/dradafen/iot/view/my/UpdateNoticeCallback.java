/*
 * Handles the reply to a version check started from the About screen. A null reply shows the
 * "latest version" toast. Any other reply opens a confirm dialog that names the latest version,
 * and its confirm action hands the activity to the update manager. Errors go to the app's shared
 * network error handler.
 */
package com.dradafen.iot.view.my;

import com.dradafen.iot.common.AppUtil;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.ConfirmDialog;
import com.dradafen.iot.update.UpdateManager;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.AppVersionInfo;
import com.ledvance.smart.R;

/**
 * Answer of the version check behind About's update row: a newer version is offered in a notice
 * whose OK starts the update.
 */
class UpdateNoticeCallback implements ResultCallBack<AppVersionInfo> {
    /**
     * The screen supplies the strings and the dialog's context, and it is the target passed to the
     * update start.
     */
    final AboutActivity activity;

    UpdateNoticeCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppVersionInfo info) {
        // A null info counts as "nothing newer": only the toast shows and no dialog opens.
        if (info == null) {
            AppUtil.showToast(R.string.strToastYourAreTheLatestVersion);
            return;
        }
        // The notice is the new-version prompt, then ": ", then the version string from info.
        String notice = activity.getString(R.string.global_tip_has_new_version) + ": " + info.getLatestVersion();
        new ConfirmDialog(activity, notice, v -> UpdateManager.getInstance().startUpdate(activity)).show();
    }

    @Override
    public void onError(String code, String msg) {
        // The code and message are passed on unchanged, and nothing else happens here.
        AppHelper.processNetworkError(code, msg);
    }
}
