/*
 * Robolectric tests on a 360 by 640 dp screen for home management, messages and the About screen.
 * Each test reaches its screen from launch() through open(), which taps a view and returns the
 * screen it starts. writeData() writes this class's own data file once: the user's two homes, two
 * homes with pending invitations, two members and twelve messages. Assertions check both what the
 * screens show and the state in Cloud.data() and the SDK cache, so the expected strings come from
 * the values in the data, for example "2 rooms" from the two rooms of home 1.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.ui.SuperEditText;
import com.dradafen.iot.view.home.HomeAddActivity;
import com.dradafen.iot.view.home.HomeDetailsActivity;
import com.dradafen.iot.view.home.HomeManagerActivity;
import com.dradafen.iot.view.home.HomeQRCodeActivity;
import com.dradafen.iot.view.home.HomeWallPagerActivity;
import com.dradafen.iot.view.home.MemberAddActivity;
import com.dradafen.iot.view.message.UserMessageActivity;
import com.dradafen.iot.view.message.UserMessageSettingsActivity;
import com.dradafen.iot.view.my.AboutActivity;
import com.dradafen.iot.view.my.WebviewActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Jobs M1 to M5 (home management) and N1 to N4 (messages and About), on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeMessagesAboutTest extends AppTestBase {

    /** Replaces the base's data: two homes, invitations to two more, and twelve messages. */
    @BeforeClass
    public static void writeData() throws Exception {
        // Messages 1 and 2 are the invitations to homes 3 and 4, with the highest createTime. The
        // loop adds notices 3 to 12 for home 1 with createTime 1000 minus i, so notice 3 gets 997
        // and notice 12 gets 988. That makes twelve messages, two more than the first page of ten
        // the list test sees.
        StringBuilder messages = new StringBuilder("{'messageId':1,'hId':3,'messageType':2,'title':'Invitation from Anna','createTime':2000},"
                + "{'messageId':2,'hId':4,'messageType':2,'title':'Invitation from Ben','createTime':1999}");
        for (int i = 3; i <= 12; i++) {
            messages.append(",{'messageId':").append(i).append(",'hId':1,'messageType':1,'title':'Notice ").append(i)
                    .append("','createTime':").append(1000 - i).append('}');
        }
        // latestAppVersion 9.9.9 is the version the About test expects in the update dialog, and
        // messageIgnoreStatus 1 is the value the settings test sees as on. Homes 2 to 4 have
        // userType 9, and home 2 is expected under "Shared with me".
        String json = "{'user':{'userId':1001,'account':'demo@example.com','nickName':'Demo'},'currentHomeId':1,"
                + "'latestAppVersion':'9.9.9','messageIgnoreStatus':1,"
                + "'homes':[{'homeId':1,'homeName':'My Home','userType':0,'superAdmin':true},{'homeId':2,'homeName':'Holiday Flat','userType':9},"
                + "{'homeId':3,'homeName':'Anna Home','userType':9,'invited':true},{'homeId':4,'homeName':'Ben Home','userType':9,'invited':true}],"
                + "'rooms':[{'roomId':10,'homeId':1,'roomName':'Default','roomType':1},{'roomId':11,'homeId':1,'roomName':'Kitchen','roomType':2},"
                + "{'roomId':20,'homeId':2,'roomName':'Default','roomType':1}],"
                + "'members':[{'mid':1,'homeId':1,'account':'demo@example.com','nickName':'Demo'},"
                + "{'mid':2,'homeId':1,'account':'anna@example.com','nickName':'Anna','authType':9}],"
                + "'messages':[" + messages + "]}";
        File file = File.createTempFile("homemgmt-test", ".json");
        file.deleteOnExit();
        // Single quotes become double quotes, so no text in this data may contain an apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("dradafen.sdk.data", file.getPath());
    }

    <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        tap(from.findViewById(viewId));
        return next(screen);
    }

    /**
     * Goes from the launcher's homes tab to the home manager, then to the details of home 1, "My
     * Home".
     */
    HomeDetailsActivity details() {
        HomeManagerActivity manager = open(launch(), R.id.tv_tab_homes, HomeManagerActivity.class);
        tap(find(manager, "My Home"));
        return next(HomeDetailsActivity.class);
    }

    static Dialog dialog() {
        // getLatestDialog() returns the last dialog created. If the expected one never opened,
        // that may be an earlier dialog, and the showing check is what fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static View item(Activity activity, int recyclerId, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws, so the position must be on screen.
        return ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity activity, int recyclerId) {
        // Counts the adapter's items, not the rows on screen, so it tracks how many messages are
        // loaded.
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /**
     * Saving with no name gives a toast. A name and wallpaper position 3 are then chosen, and the
     * new home is expected with wallpaper "4", the position plus one.
     */
    @Test
    public void homeListAndAddingAHome() {
        HomeManagerActivity manager = open(launch(), R.id.tv_tab_homes, HomeManagerActivity.class);
        assertTrue(texts(manager).containsAll(Arrays.asList("Homes I created", "My Home", "Shared with me", "Holiday Flat")));

        HomeAddActivity add = open(manager, R.id.tb_menu, HomeAddActivity.class);
        tap(add.findViewById(R.id.tb_menu));
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        ((SuperEditText) add.findViewById(R.id.tv_name)).getEdContent().setText("Beach House");
        HomeWallPagerActivity wallpaper = open(add, R.id.si_home_wall_pager, HomeWallPagerActivity.class);
        tap(item(wallpaper, R.id.rv, 3));
        // The wallpaper screen's result is handed to the add screen by hand. Without it, the add
        // screen never receives the choice.
        shadowOf(add).receiveResult(wallpaper.getIntent(), shadowOf(wallpaper).getResultCode(), shadowOf(wallpaper).getResultIntent());
        tap(add.findViewById(R.id.tb_menu));
        assertTrue(add.isFinishing());
        assertTrue(texts(manager).contains("Beach House"));
        assertTrue(Cloud.data().homes.stream().anyMatch(h -> h.getHomeName().equals("Beach House") && "4".equals(h.getHomeWallpaper())));
    }

    @Test
    public void homeDetailsRenameAndDelete() {
        HomeDetailsActivity details = details();
        // "2 rooms" counts rooms 10 and 11 of home 1. The second member's name and account come
        // from the members list.
        assertTrue(texts(details).containsAll(Arrays.asList("My Home", "2 rooms", "Anna", "anna@example.com")));

        tap(details.findViewById(R.id.si_home_name));
        Dialog rename = dialog();
        ((EditText) ((FrameLayout) rename.findViewById(R.id.dialog_input)).getChildAt(0)).setText("Our Home");
        tap(rename.findViewById(R.id.dialog_ok));
        assertTrue(texts(details).contains("Our Home"));

        // Deleting finishes the screen and removes home 1 from the cache.
        tap(details.findViewById(R.id.btn_delete));
        tap(dialog().findViewById(R.id.dialog_ok));
        assertTrue(details.isFinishing());
        assertNull(SYSdk.getCacheInstance().getHomeForId(1));
    }

    @Test
    public void homeShareQrCode() throws Exception {
        HomeQRCodeActivity qr = open(details(), R.id.si_home_qrcode, HomeQRCodeActivity.class);
        // The QR image is read back pixel by pixel as ARGB ints and decoded with ZXing's
        // QRCodeReader, after HybridBinarizer turns the luminance into black and white. The
        // decoded text must carry hid=1 and uid=1001, the current home and the user's id.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.item_qrcode)).getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        assertEquals("dradafen://home/share?hid=1&uid=1001", code);
    }

    @Test
    public void homeWallpaper() {
        HomeWallPagerActivity wallpaper = open(details(), R.id.si_home_wall_pager, HomeWallPagerActivity.class);
        // Home 1 has no wallpaper in the data, so position 0 is checked at first. Tapping position
        // 2 stores "3", the position plus one, and moves the check mark.
        assertTrue(item(wallpaper, R.id.rv, 0).findViewById(R.id.item_check).isShown());
        tap(item(wallpaper, R.id.rv, 2));
        assertEquals("3", SYSdk.getCacheInstance().getHomeForId(1).getHomeWallpaper());
        assertTrue(item(wallpaper, R.id.rv, 2).findViewById(R.id.item_check).isShown());
        assertFalse(item(wallpaper, R.id.rv, 0).findViewById(R.id.item_check).isShown());
    }

    @Test
    public void addingAHomeMember() {
        HomeDetailsActivity details = details();
        MemberAddActivity add = open(details, R.id.item_icon1, MemberAddActivity.class);
        tap(add.findViewById(R.id.tb_menu));
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        ((SuperEditText) add.findViewById(R.id.tv_name)).getEdContent().setText("Ben");
        ((SuperEditText) add.findViewById(R.id.tv_account)).getEdContent().setText("ben@example.com");
        tap(add.findViewById(R.id.tb_menu));
        assertTrue(add.isFinishing());
        // The last controller belongs to the finished add screen, so the one before it is taken as
        // the details screen. The test expects pausing and resuming it to bring the new member
        // into its list.
        controllers.get(controllers.size() - 2).pause().resume();
        settle();
        assertTrue(texts(details).containsAll(Arrays.asList("Ben", "ben@example.com")));
    }

    /**
     * Scrolls to the last loaded row, then sends a drag to the refresh layout. It goes down at y
     * 600, moves to 300 and 100, and lifts at 100, all at x 100 and 10 ms apart, a 500 px upward
     * pull. settle() runs after the scroll and after the drag so each takes effect before the next
     * step.
     */
    static void pullUp(Activity messages) {
        RecyclerView list = messages.findViewById(R.id.rv_msg);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {600, 300, 100, 100};
        for (int i = 0; i < actions.length; i++) {
            messages.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, actions[i], 100, ys[i], 0));
        }
        settle();
    }

    /**
     * The first page holds 10 of the 12 messages. The first pull loads the last 2, a second pull
     * finds nothing more, a refresh goes back to 10, and loading again gives 12.
     */
    @Test
    public void messageListRefreshAndLoadMore() {
        UserMessageActivity messages = open(launch(), R.id.tv_tab_messages, UserMessageActivity.class);
        assertTrue(texts(messages).containsAll(Arrays.asList("Invitation from Anna", "Notice 3")));
        assertEquals(10, count(messages, R.id.rv_msg));
        pullUp(messages);
        assertEquals(12, count(messages, R.id.rv_msg));
        pullUp(messages);
        assertEquals(12, count(messages, R.id.rv_msg));
        ((SmartRefreshLayout) messages.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(10, count(messages, R.id.rv_msg));
        pullUp(messages);
        assertEquals(12, count(messages, R.id.rv_msg));
    }

    /**
     * Accepting keeps home 3 in the cache and refusing drops home 4. Each row then shows its new
     * state.
     */
    @Test
    public void acceptingAndRefusingInvitations() {
        UserMessageActivity messages = open(launch(), R.id.tv_tab_messages, UserMessageActivity.class);
        tap(row(messages, "Invitation from Anna").findViewById(R.id.btn_agree));
        tap(row(messages, "Invitation from Ben").findViewById(R.id.btn_refuse));
        assertTrue(texts(row(messages, "Invitation from Anna")).contains("Accepted"));
        assertTrue(texts(row(messages, "Invitation from Ben")).contains("Refused"));
        assertNotNull(SYSdk.getCacheInstance().getHomeForId(3));
        assertNull(SYSdk.getCacheInstance().getHomeForId(4));
    }

    @Test
    public void messageNotificationSetting() {
        UserMessageActivity messages = open(launch(), R.id.tv_tab_messages, UserMessageActivity.class);
        ImageView icon = open(messages, R.id.tb_menu, UserMessageSettingsActivity.class).findViewById(R.id.item_icon);
        // The setting starts on because the data has messageIgnoreStatus 1. One tap turns the icon
        // off, stores 0 and leaves no dialog showing.
        assertEquals(R.mipmap.ic_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(icon);
        assertEquals(R.mipmap.ic_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, Cloud.data().messageIgnoreStatus);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutUpdateAgreementAndDebugSwitches() {
        AboutActivity about = open(launch(), R.id.tv_tab_about, AboutActivity.class);
        // The version line and the update notice are checked against latestAppVersion 9.9.9.
        // Confirming the update dialog starts an intent for the app's store page.
        assertTrue(texts(about).containsAll(Arrays.asList("Smart Home version 1.0.0", "New version available")));

        tap(about.findViewById(R.id.si_update));
        assertTrue(((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString().contains("9.9.9"));
        tap(dialog().findViewById(R.id.dialog_ok));
        assertEquals("market://details?id=com.ledvance.smart",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The privacy row opens a web page that shows its title and loads the policy page.
        WebviewActivity page = open(about, R.id.si_private, WebviewActivity.class);
        assertTrue(texts(page).contains("Privacy Policy"));
        assertEquals("https://file.vendor.example/app/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Eleven taps on the hidden view are expected to open an AppCompat AlertDialog.
        for (int i = 0; i < 11; i++) tap(about.findViewById(R.id.tv_hidden));
        assertTrue(dialog() instanceof androidx.appcompat.app.AlertDialog);
    }
}
