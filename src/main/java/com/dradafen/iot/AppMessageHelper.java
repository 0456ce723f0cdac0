/*
 * Answers invitation notices through the SDK's member service, shows notice text as a toast, and
 * drops the automation draft cache. Once the server agrees to an accept or refuse, an EventMessage
 * is posted so listeners reload the home list; a failure goes to AppHelper's network error
 * handling. Toasts are made and cancelled only on the main looper. The one on screen is kept in a
 * static field, so a new notice replaces the last.
 */
package com.dradafen.iot;

import com.dradafen.iot.common.AppUtil;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.dradafen.iot.auto.cache.WisdomCacheManager;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.MessageInfo;
import com.dradafen.smart.bean.result.MessageNotice;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the server's user notices: the answer to a notice that needs one (a home invitation),
 * the short notice shown for changes of the current home, and the removal of the automation that
 * is open for editing.
 */
public class AppMessageHelper {
    /**
     * A handler on the main looper, so toast work runs on the UI thread whatever thread the notice
     * arrives on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside MAIN posts, so the single main thread keeps show and hide in
     * order.
     */
    private static Toast shownNotice;

    /** The user accepted the invitation of the notice. */
    public static void handleConfirm(MessageNotice notice, long messageId, View view) {
        answer(notice, messageId, 1);
    }

    /** The user refused the invitation of the notice. */
    public static void handleCancel(MessageNotice notice, long messageId, View view) {
        answer(notice, messageId, 2);
    }

    /**
     * The status is 1 to accept and 2 to refuse. A notice with no message data sends home id 0.
     */
    private static void answer(MessageNotice notice, long messageId, int status) {
        MessageInfo info = notice.getMessageData();
        SYSdk.getMemberInstance().acceptInvitations(info == null ? 0 : info.getHId(), messageId, status, new ResultCallBack<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Posted only on success. The source text names this method for whoever logs the
                // event.
                EventMessage event = CacheKeys.createHolder(20000);
                event.source = "REQUEST_HOME_LIST AppMessageHelper # answer";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(String code, String msg) {
                AppHelper.processNetworkError(code, msg);
            }
        });
    }

    /** Shows the notice's title and text briefly. */
    public static void showMessage(MessageNotice notice) {
        MessageInfo info = notice.getMessageData();
        if (info == null) {
            return;
        }
        // A null title leaves just the content; for example, title "Home" and content "Removed"
        // give "Home: Removed".
        String text = info.getTitle() == null ? info.getMsgContent() : info.getTitle() + ": " + info.getMsgContent();
        MAIN.post(() -> {
            // Cancelling the previous toast first stops quick notices from queuing up one after
            // another.
            if (shownNotice != null) {
                shownNotice.cancel();
            }
            shownNotice = Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG);
            shownNotice.show();
        });
    }

    /** Takes down the notice shown by showMessage; this notice stays in the message list only. */
    public static void hideMessage(MessageNotice notice) {
        // Because this is posted too, it runs after any show queued before it, so it hides that
        // toast instead of racing it.
        MAIN.post(() -> {
            if (shownNotice != null) {
                shownNotice.cancel();
                shownNotice = null;
            }
        });
    }

    /**
     * The automation with this id, open for editing, was removed elsewhere: the draft is dropped
     * and the user told.
     */
    public static void handleMessageId(long wid) {
        // Clears the draft cache, then shows the removal toast through AppUtil, which may be
        // called from any thread.
        WisdomCacheManager.getInstance().clearCache();
        AppUtil.showToast(R.string.core_wisdom_removed);
    }
}
