/*
 * Tests for the app's start: opening the current home, checking every device manifest, a first
 * start with consent and login, and a forced logout that leads back through login. They also fire
 * server notices and a mesh service shutdown through the SDK's listener and broadcast paths, then
 * check the dialogs, toasts, stored flags and started services that result.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.LoginActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.user.OnUserStatusListener;
import com.dradafen.smart.bean.result.MessageNotice;
import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;
import com.telink.sig.mesh.light.MeshService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs S1 to S3: the start, the login and the app-wide events. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void appStartOpensTheCurrentHome() {
        LauncherActivity launcher = launch();
        assertTrue(texts(launcher).containsAll(Arrays.asList("Elm Street", "Default room", "Kitchen", "Desk Lamp", "Floor Lamp")));
        // All 78 manifest ids must resolve through AppHelper, and each id is passed as the failure
        // message so a failure names it.
        assertEquals(78, SYSdk.getResourceManager().getDeviceManifestIds().size());
        for (String productId : SYSdk.getResourceManager().getDeviceManifestIds()) {
            assertNotNull(productId, AppHelper.getDeviceManifest(productId));
        }
    }

    @Test
    public void firstStartAsksConsentThenLogin_andForcedLogoutLeadsBackThroughLogin() {
        // Started through start(..., null) rather than launch(), so the first dialog shown is the
        // privacy consent.
        LauncherActivity launcher = start(LauncherActivity.class, null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView protocol = privacy.findViewById(R.id.tv_protocol);
        // The protocol text must carry exactly two clickable spans.
        assertEquals(2, ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class).length);
        tap(privacy.findViewById(R.id.alert_ok));
        // Accepting consent finishes the launcher, and a login page follows.
        assertTrue(launcher.isFinishing());

        LoginActivity login = next(LoginActivity.class);
        // A wrong password leaves the login page open, so the same activity is used for the retry.
        signIn(login, "pw0");
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        signIn(login, "pw1");
        LauncherActivity home = next(LauncherActivity.class);
        assertTrue(texts(home).contains("Elm Street"));

        // A different-login event must finish the home page and clear the stored logged-in flag.
        // The default false applies only when the key is absent.
        Cloud.fire(OnUserStatusListener.class, OnUserStatusListener::onUserDiffLogin);
        settle();
        assertTrue(home.isFinishing());
        assertFalse((boolean) SpUtil.get(home, "data_logined_cache", false));
        signIn(next(LoginActivity.class), "pw1");
        assertTrue(texts(next(LauncherActivity.class)).contains("Desk Lamp"));
    }

    private static void signIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void serverNoticesAndMeshServiceRestart() {
        LauncherActivity launcher = launch();
        // A notice with isCheck 1 opens a dialog. Accepting the invitation adds the other home to
        // the home picker.
        notice("{'isCheck':1,'sourceType':1,'messageData':{'messageId':9,'hId':3,'title':'Invitation','msgContent':'Bob invites you'}}");
        Dialog invitation = ShadowDialog.getLatestDialog();
        assertEquals("Bob invites you", ((TextView) invitation.findViewById(R.id.dialog_message)).getText().toString());
        tap(invitation.findViewById(R.id.dialog_ok));
        tap(launcher.findViewById(R.id.tv_home_name));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bob Flat"));

        notice("{'isCheck':0,'sourceType':1,'messageData':{'messageId':1,'hId':1,'title':'Welcome','msgContent':'Hello'}}");
        // A notice with isCheck 0 only shows a toast, built as title, colon, content.
        assertEquals("Welcome: Hello", ShadowToast.getTextOfLatestToast());

        // The local ACTION_SERVICE_DESTROY broadcast must make the app start MeshService again.
        LocalBroadcastManager.getInstance(launcher).sendBroadcast(new Intent("ACTION_SERVICE_DESTROY"));
        settle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MeshService.class.getName(), service.getComponent().getClassName());
    }

    private static void notice(String json) {
        // Swaps quotes, parses the notice with Cloud.GSON and hands it to every
        // OnUserStatusListener, then lets posted work run.
        MessageNotice notice = Cloud.GSON.fromJson(json.replace('\'', '"'), MessageNotice.class);
        Cloud.fire(OnUserStatusListener.class, l -> l.onUserNotice(notice));
        settle();
    }
}
