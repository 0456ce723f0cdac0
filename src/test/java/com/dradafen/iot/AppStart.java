/*
 * Runs a first start of the app under Robolectric, with native graphics on a 400×800 dp screen:
 * the launcher and its consent dialog, then login, then the launcher again. Every step ends in
 * AppTestBase.settle so posted work finishes. Each next screen is built from the intent the
 * previous one started, so the run follows the app's own navigation. Each screen's visible texts
 * are printed through AppTestBase.texts, and the final screen is drawn into a bitmap and saved as
 * PNG.
 */
package com.dradafen.iot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.LoginActivity;
import com.dradafen.sdk.Cloud;
import com.ledvance.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README "Start"): boots App and the launcher on the data file of system
 * property dradafen.sdk.data (default stubs/data/sample.json), goes the way a new user does
 * (privacy consent, sign-in with the data file's account), prints each screen's texts and writes
 * the home screen to target/start.png. Not a test: run with mvn -q -B test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStart {

    /**
     * It has no assertions and fails only if a step throws, for example when no dialog is shown or
     * no activity was started.
     */
    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestBase.settle();
        // Takes the last dialog shown. If there is none, privacy is null and the next line throws.
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("Privacy consent", privacy.getWindow().getDecorView());
        // Agreeing through the dialog's OK button is what makes the launcher go on to start the
        // login screen.
        privacy.findViewById(R.id.alert_ok).performClick();
        AppTestBase.settle();

        // Built from the intent the launcher started, so its extras carry over.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(Cloud.data().user.account);
        // Printed before the password is filled in, so the output shows the account but no
        // password.
        print("Login", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_password)).setText(Cloud.data().user.password);
        login.findViewById(R.id.btn_login).performClick();
        // The wait lets the sign-in reply arrive and the following activity start be queued.
        AppTestBase.settle();

        // The launcher again, this time from the intent the login screen started.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, nextActivity()).setup().get();
        AppTestBase.settle();
        View screen = home.getWindow().getDecorView();
        print("Home", screen);
        // Uses the decor view's laid-out size at 4 bytes a pixel. A zero width or height makes
        // createBitmap throw. Native graphics mode makes the draw below produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing, FileOutputStream
        // throws FileNotFoundException.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Intent nextActivity() {
        // Each call removes one intent from the application's queue of started activities, so the
        // calls must follow the order of the starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void print(String title, View screen) {
        System.out.println("== " + title);
        // One indented line per visible text, in view-tree order.
        for (String text : AppTestBase.texts(screen)) System.out.println("  " + text);
    }
}
