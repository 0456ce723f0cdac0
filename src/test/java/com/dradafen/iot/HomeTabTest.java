/*
 * Robolectric tests drive the launcher's home tab with taps, long presses and direct SDK calls.
 * They then check the visible texts, the started intents, the dialogs and the SDK's cached state.
 * Each test starts from launch() and uses base-class helpers to find views by their text and to
 * let posted work run through settle(). Some steps change data only through the SDK, such as
 * renaming a room, editing a cached device or setting the wallpaper, to check that the page
 * redraws from data it did not change itself. popup() and hint() read the latest popup window and
 * a device row's state text.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.ui.dialog.AlertAutoCenterDialog;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.addDevice.AddDeviceNewActivity;
import com.dradafen.iot.view.addDevice.qrcode.ScanQRCodeActivity2;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.device.DeviceSortActivity2;
import com.dradafen.iot.view.home.HomeManagerActivity;
import com.dradafen.iot.view.message.UserMessageActivity;
import com.dradafen.iot.view.room.RoomManagerActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.resource.OnResourceStatusListener;
import com.google.android.material.tabs.TabLayout;
import com.ledvance.smart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Jobs H1 to H9: the home tab and the pages its menus open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends AppTestBase {

    @Test
    public void showsTheHomeWithItsRoomsAndRedrawsOnHomeData() {
        LauncherActivity launcher = launch();
        List<String> texts = texts(launcher);
        // On launch only the selected room's devices are listed, so Kitchen Lamp stays absent
        // until the Kitchen tab is tapped.
        assertTrue(texts.containsAll(Arrays.asList("Elm Street", "Default room", "Kitchen", "Desk Lamp", "Off", "Floor Lamp", "On")));
        assertFalse(texts.contains("Kitchen Lamp"));
        tap(find(launcher, "Kitchen"));
        assertTrue(texts(launcher).contains("Kitchen Lamp"));

        // Room id 11 is renamed through the SDK with a null callback, not through the UI. The tab
        // text can only change if the launcher reacts to home data changes, and settle() lets that
        // redraw run before the texts are read again.
        SYSdk.getRoomInstance().renameRoom(11, "Pantry", null);
        settle();
        assertTrue(texts(launcher).contains("Pantry"));
    }

    @Test
    public void deviceListOpensPagesSwitchesAndEdits() {
        LauncherActivity launcher = launch();
        tap(find(launcher, "Desk Lamp"));
        // Robolectric removes the intent it returns here from its queue of started activities.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expected page class is read from the lamp product's device manifest, so the test
        // follows whatever activity that manifest names.
        assertEquals(AppHelper.getDeviceManifest("00090104000501").getDeviceConfig().deviceActivityClass, page.getComponent().getClassName());
        // The default of 0 turns a missing extra into a failed comparison rather than an
        // exception.
        assertEquals(101, page.getIntExtra(BaseActionActivity.EXTRA_DEVICE_ID, 0));

        // Tapping the row's switch, not the row itself, toggles the lamp in place, and its hint
        // goes from Off to On.
        tap(row(launcher, "Desk Lamp").findViewById(R.id.item_switch));
        assertEquals("On", hint(launcher, "Desk Lamp"));

        // A long press enters edit mode, which hides the room tabs until the move below completes.
        longPress(find(launcher, "Floor Lamp"));
        assertFalse(launcher.findViewById(R.id.ll_tabs).isShown());
        tap(launcher.findViewById(R.id.tv_edit_move));
        // The move dialog lists rooms by name. Picking Kitchen takes Floor Lamp out of the room
        // being shown, so it leaves the list.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Kitchen"));
        assertFalse(texts(launcher).contains("Floor Lamp"));
        assertTrue(launcher.findViewById(R.id.ll_tabs).isShown());

        longPress(find(launcher, "Desk Lamp"));
        tap(launcher.findViewById(R.id.tv_edit_delete));
        // Deleting needs the confirmation dialog's OK. After that the device is gone both from the
        // list and from the SDK cache, where getDeviceForId(101) returns null.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertFalse(texts(launcher).contains("Desk Lamp"));
        assertNull(SYSdk.getCacheInstance().getDeviceForId(101));
    }

    @Test
    public void switchesHomeAndOpensHomeManagement() {
        LauncherActivity launcher = launch();
        // The home name opens a picker dialog. Choosing another home replaces both the header and
        // the whole device list.
        tap(launcher.findViewById(R.id.tv_home_name));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Lake House"));
        List<String> texts = texts(launcher);
        assertTrue(texts.contains("Lake House"));
        assertTrue(texts.contains("Porch Lamp"));
        assertFalse(texts.contains("Desk Lamp"));

        // The menu dialog's home management entry must start HomeManagerActivity, the class handed
        // to next().
        tap(launcher.findViewById(R.id.iv_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_home_manage));
        next(HomeManagerActivity.class);
    }

    @Test
    public void pullToRefreshShowsChangesMadeElsewhere() {
        LauncherActivity launcher = launch();
        // Both edits go straight into the cached device object and raise no event, so the screen
        // keeps the old name until a refresh, as the next assertion checks.
        SYSdk.getCacheInstance().getDeviceForId(102).getDeviceAttrs().put("status", "0");
        SYSdk.getCacheInstance().getDeviceForId(102).setDeviceName("Tall Lamp");
        assertFalse(texts(launcher).contains("Tall Lamp"));
        ((SmartRefreshLayout) launcher.findViewById(R.id.srl_container)).autoRefresh();
        settle();
        assertEquals("Off", hint(launcher, "Tall Lamp"));
    }

    @Test
    public void unreadBadgeAndMessages() {
        LauncherActivity launcher = launch();
        ImageView badge = launcher.findViewById(R.id.iv_msg);
        // The badge's drawable resource shows whether unread messages exist, and the test data
        // must make ic_have_message the one in use.
        assertEquals(R.mipmap.ic_have_message, shadowOf(badge.getDrawable()).getCreatedFromResId());
        tap(badge);
        next(UserMessageActivity.class);
    }

    @Test
    public void addMenuAddsADeviceAndJoinsAHomeByCode() {
        LauncherActivity launcher = launch();
        tap(launcher.findViewById(R.id.iv_add));
        // item_1 of the add popup opens the manual add-device page.
        tap(popup().getContentView().findViewById(R.id.item_1));
        AddDeviceNewActivity add = next(AddDeviceNewActivity.class);
        Spinner products = add.findViewById(R.id.sp_product);
        // Spinner entries are matched by their text ending in the product id. If several match,
        // the last one stays selected; if none match, the spinner keeps its first entry.
        for (int i = 0; i < products.getCount(); i++) {
            if (products.getItemAtPosition(i).toString().endsWith("00090104000501")) products.setSelection(i);
        }
        ((Spinner) add.findViewById(R.id.sp_room)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_name)).setText("Hall Lamp");
        // The toolbar action saves the device and finishes the page. Room position 1 matches
        // Kitchen in the test data, which is why the new lamp is looked for under that tab.
        tap(add.findViewById(R.id.tb_menu));
        assertTrue(add.isFinishing());
        tap(find(launcher, "Kitchen"));
        assertTrue(texts(launcher).contains("Hall Lamp"));

        tap(launcher.findViewById(R.id.iv_add));
        // item_2 opens the scanner page, where the share link is typed into et_code instead of
        // being scanned.
        tap(popup().getContentView().findViewById(R.id.item_2));
        ScanQRCodeActivity2 scan = next(ScanQRCodeActivity2.class);
        ((EditText) scan.findViewById(R.id.et_code)).setText("dradafen://home/share?hid=3&uid=8");
        tap(scan.findViewById(R.id.tb_menu));
        tap(launcher.findViewById(R.id.tv_home_name));
        // Joining through the link shows up as a new entry in the home picker.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bob Flat"));
    }

    @Test
    public void roomMenuManagesRoomsAndDeviceOrder() {
        LauncherActivity launcher = launch();
        tap(launcher.findViewById(R.id.iv_room_menu));
        tap(popup().getContentView().findViewById(R.id.item_room));
        // The room manager's toolbar action opens an input dialog whose dialog_input container
        // holds the EditText as its first child.
        RoomManagerActivity rooms = next(RoomManagerActivity.class);
        tap(rooms.findViewById(R.id.tb_menu));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) input.findViewById(R.id.dialog_input)).getChildAt(0)).setText("Garage");
        tap(input.findViewById(R.id.dialog_ok));
        assertTrue(texts(rooms).contains("Garage"));
        // The new room is appended to the launcher's tabs after the two existing rooms, so it is
        // read at tab index 2.
        assertEquals("Garage", ((TabLayout) launcher.findViewById(R.id.ll_rooms)).getTabAt(2).getText().toString());

        tap(launcher.findViewById(R.id.iv_room_menu));
        tap(popup().getContentView().findViewById(R.id.item_device));
        DeviceSortActivity2 sort = next(DeviceSortActivity2.class);
        // The Floor Lamp row's action moves it in the order. After saving, its text index in the
        // launcher must come before Desk Lamp's.
        tap(row(sort, "Floor Lamp").findViewById(R.id.item_action));
        tap(sort.findViewById(R.id.tb_menu));
        List<String> texts = texts(launcher);
        assertTrue(texts.indexOf("Floor Lamp") < texts.indexOf("Desk Lamp"));
    }

    @Test
    public void automationTilesRunRemoveAndOpenTheCentre() {
        LauncherActivity launcher = launch();
        assertTrue(texts(launcher).containsAll(Arrays.asList("All on", "Away", "Movie")));
        // Running the All on tile switches Desk Lamp from its initial Off to On.
        tap(find(launcher, "All on"));
        assertEquals("On", hint(launcher, "Desk Lamp"));

        tap(launcher.findViewById(R.id.rl_auto_edit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertAutoCenterDialog);
        // The automation centre dialog is closed so it does not sit over the launcher during the
        // later steps.
        ShadowDialog.getLatestDialog().dismiss();

        // A long press on a tile asks to remove that automation. After OK, Away is gone while
        // Night is still shown.
        longPress(find(launcher, "Away"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertFalse(texts(launcher).contains("Away"));
        assertTrue(texts(launcher).contains("Night"));
    }

    @Test
    public void networkStateAndWallpaper() {
        LauncherActivity launcher = launch();
        View noNetwork = launcher.findViewById(R.id.tv_no_network);
        assertFalse(noNetwork.isShown());
        ConnectivityManager manager = (ConnectivityManager) launcher.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline check.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // With no active network, the connectivity broadcast must make the no-network banner
        // appear.
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertTrue(noNetwork.isShown());
        // Restoring the network info alone sends no broadcast. The MQTT connected event fired
        // through Cloud is what must hide the banner again.
        shadowOf(manager).setActiveNetworkInfo(network);
        Cloud.fire(OnResourceStatusListener.class, l -> l.onMQTTConnected(0));
        settle();
        assertFalse(noNetwork.isShown());

        // The wallpaper is set as the string "3". The pull-to-refresh container's background must
        // then come from the resource that getWallpaperRes(3) returns.
        SYSdk.getHomeInstance().setHomeWallPaper(1, "3", null);
        settle();
        View home = launcher.findViewById(R.id.srl_container);
        assertEquals(AppHelper.getWallpaperRes(3), shadowOf(home.getBackground()).getCreatedFromResId());
    }

    /** The state text of a device row: On, Off or Offline. */
    private static String hint(LauncherActivity launcher, String name) {
        return ((TextView) row(launcher, name).findViewById(R.id.item_hint)).getText().toString();
    }

    /**
     * Robolectric keeps only the most recently shown popup window, so this is read right after the
     * tap that opened the menu.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
