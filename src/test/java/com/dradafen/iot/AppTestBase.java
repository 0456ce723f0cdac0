/*
 * Base for the UI tests. writeData stores the shared JSON in a temp file and points the SDK's
 * data-file system property at it before any test of the class runs. launch marks consent and
 * login in shared preferences, then starts the launcher. start and next build activities, keep
 * their controllers so closeApp can end them and unregister App from EventBus, and settle after
 * each start. texts, find, tap, longPress and row walk the view tree by visible text, so tests act
 * on what a user sees rather than on ids.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradafen.iot.view.LauncherActivity;
import com.manridy.applib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users do: App on a data file, then the launcher; and looks at the screen
 * as they do, by the texts shown.
 */
public abstract class AppTestBase {

    /** Ann's homes: Elm Street (current) and Lake House, and an invitation to Bob's Flat. */
    static final String DATA = "{'user':{'userId':7,'account':'ann@example.com','password':'pw1','nickName':'Ann'},"
            + "'currentHomeId':1,'mqttConnected':true,"
            + "'homes':[{'homeId':1,'homeName':'Elm Street','userType':0,'superAdmin':true,'homeWallpaper':'1'},"
            + "{'homeId':2,'homeName':'Lake House','userType':0,'superAdmin':true,'homeWallpaper':'2'},"
            + "{'homeId':3,'homeName':'Bob Flat','userType':9,'invited':true}],"
            + "'rooms':[{'roomId':10,'homeId':1,'roomName':'Default','roomType':1},{'roomId':11,'homeId':1,'roomName':'Kitchen','roomType':2},"
            + "{'roomId':20,'homeId':2,'roomName':'Default','roomType':1},{'roomId':30,'homeId':3,'roomName':'Default','roomType':1}],"
            + "'devices':[{'deviceId':101,'homeId':1,'roomId':10,'productId':'00090104000501','deviceName':'Desk Lamp','deviceStatus':1,'sortNum':1,'deviceAttrs':{'status':'0'}},"
            + "{'deviceId':102,'homeId':1,'roomId':10,'productId':'00090104000501','deviceName':'Floor Lamp','deviceStatus':1,'sortNum':2,'deviceAttrs':{'status':'1'}},"
            + "{'deviceId':103,'homeId':1,'roomId':11,'productId':'00090104000501','deviceName':'Kitchen Lamp','deviceStatus':1,'sortNum':3,'deviceAttrs':{'status':'0'}},"
            + "{'deviceId':201,'homeId':2,'roomId':20,'productId':'00090104000501','deviceName':'Porch Lamp','deviceStatus':1,'sortNum':1,'deviceAttrs':{'status':'0'}}],"
            + "'wisdoms':[" + wisdom(1, "All on", "[{'implementType':2,'id':101,'pid':'00090104000501','triggers':[{'name':'onoff','value':'1','delay':0}]}]")
            + "," + wisdom(2, "Away", "[]") + "," + wisdom(3, "Movie", "[]") + "," + wisdom(4, "Night", "[]") + "],"
            + "'messages':[{'messageId':1,'hId':1,'messageType':1,'title':'Welcome','msgContent':'Hello'},"
            + "{'messageId':9,'hId':3,'messageType':2,'title':'Invitation','msgContent':'Bob invites you','readStatus':1}]}";

    /**
     * Builds one automation of home 1 with fixed icon, type, onoff and home-page flags.
     * implementsJson is pasted in as is, so it must use the same single-quote form. For example,
     * wisdom(2, "Away", "[]") gives an automation with no implements.
     */
    private static String wisdom(int wid, String name, String implementsJson) {
        return "{'wisdom':{'wid':" + wid + ",'hid':1,'wisdomName':'" + name + "','wisdomIcon':'1','wisdomType':1,'onoff':1,'supportHomePage':1},"
                + "'wisdomImplements':" + implementsJson + "}";
    }

    @BeforeClass
    public static void writeData() throws Exception {
        // A new temp file for each test class, removed when the JVM exits.
        File file = File.createTempFile("home-test", ".json");
        file.deleteOnExit();
        // Every single quote becomes a double quote, which turns the text into JSON, so names in
        // DATA must not contain a quote mark.
        Files.write(file.toPath(), DATA.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // A subclass that declares its own static writeData hides this one, and JUnit then runs
        // only the subclass's, which sets the property to its own file.
        System.setProperty("dradafen.sdk.data", file.getPath());
    }

    /**
     * Every activity built through start, in the order started.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeApp() {
        // Each screen is paused, stopped and destroyed, so its lifecycle work is done before the
        // next test.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        // The default bus outlives the test. Without this, App would still receive events posted
        // in later tests.
        EventBus.getDefault().unregister(App.getInstance());
    }

    /** The launcher of a user who agreed to the privacy terms and is logged in. */
    LauncherActivity launch() {
        // Both flags are written before the launcher is built in the next call, which runs its
        // whole start-up.
        SpUtil.put(RuntimeEnvironment.getApplication(), "data_privacy_agreed", true);
        SpUtil.put(RuntimeEnvironment.getApplication(), "data_logined_cache", true);
        return start(LauncherActivity.class, null);
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the window visible, all in one
        // call.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        // Settles before returning, so the new screen's asynchronous loading is done when the test
        // looks at it.
        settle();
        return controller.get();
    }

    /** Opens the screen the app just asked for, which must be of that class. */
    <T extends Activity> T next(Class<T> cls) {
        // Removes the next started intent from the queue. If there is none, the next line throws
        // and the test fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing class names makes a wrong screen fail with both names in the message.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Runs the main looper 10 s ahead, leaving time to the EventBus background thread. */
    static void settle() {
        // 20 × 500 ms gives 10 s of main-looper time. The 5 ms real sleeps (100 ms in all) let the
        // background thread run between steps.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts on the screen in order; a checked switch or box shows as [x], an unchecked one as [ ]. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view, or one with no visible area (such as one scrolled off screen), is skipped
        // together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // CompoundButton is a TextView, so a labelled checkbox adds "[x]" or "[ ]" first and then
        // its label.
        if (view instanceof CompoundButton) texts.add(((CompoundButton) view).isChecked() ? "[x]" : "[ ]");
        // Blank texts are skipped, and the others are trimmed.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            // The tree is walked depth-first in child order, which follows the view tree rather
            // than the position on screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The shown view with this text. */
    static View find(View root, String text) {
        // Matches the exact, untrimmed text, unlike texts. The first visible match found
        // depth-first wins, and null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()
                && root.getGlobalVisibleRect(new Rect())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with this text, or the row or button that holds it. */
    static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // The loop above climbs to the nearest clickable ancestor. A null view, such as a failed
        // find, throws before the climb starts.
        view.performClick();
        settle();
    }

    static void longPress(View view) {
        while (!view.isLongClickable()) view = (View) view.getParent();
        // The same climb as in tap, this time to the nearest long-clickable ancestor.
        view.performLongClick();
        settle();
    }

    /** The list row that holds this text. */
    static View row(Activity activity, String text) {
        // A text that is not found gives null here, and the climb below then throws.
        View view = find(activity, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        // The result is the RecyclerView's direct child, the row itself, so findViewById on it
        // searches only that row.
        return view;
    }
}
