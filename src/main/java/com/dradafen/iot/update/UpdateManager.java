/*
 * Keeps one shared instance that asks AppHelper for the latest app version, stores the answer and
 * can open the store page. Each successful check replaces lastInfo, so getLastInfo returns the
 * newest answer, or null before any check has succeeded. Failures leave the previous answer in
 * place and are logged. Callers either read getLastInfo later or pass a callback to hear the
 * result directly.
 */
package com.dradafen.iot.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.AppVersionInfo;
import com.manridy.applib.utils.LogUtil2;

/**
 * Asks the cloud whether a newer app version exists.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    /**
     * volatile so a value written inside the version callback is seen by readers on other threads.
     */
    private volatile UpdateInfo lastInfo;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** Checks at start; the answer is kept for getLastInfo. */
    public void checkUpdate() {
        checkUpdate(null);
    }

    /** Checks and answers with an UpdateInfo whose new version is null when the app is current. */
    public void checkUpdate(final ResultCallBack callback) {
        AppHelper.checkAppVersion(new ResultCallBack<AppVersionInfo>() {
            @Override
            public void onSuccess(AppVersionInfo info) {
                // A null info still yields an UpdateInfo, with a null version, so "checked,
                // nothing newer" (non-null lastInfo) stays distinct from "never checked" (null
                // lastInfo).
                lastInfo = new UpdateInfo(info == null ? null : info.getLatestVersion());
                if (callback != null) {
                    callback.onSuccess(lastInfo);
                }
            }

            @Override
            public void onError(String code, String msg) {
                LogUtil2.e("UpdateManager", "checkUpdate failed: " + code + " " + msg);
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /** Opens the app's page in the store, where the new version installs. */
    public void startUpdate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public UpdateInfo getLastInfo() {
        return lastInfo;
    }

    public static class UpdateInfo {
        private final String newVersion;

        public UpdateInfo(String newVersion) {
            this.newVersion = newVersion;
        }

        /** The newer version, or null when there is none. */
        public String getNewVersion() {
            return newVersion;
        }
    }
}
