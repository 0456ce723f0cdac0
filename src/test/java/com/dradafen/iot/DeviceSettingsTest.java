/*
 * Robolectric tests that drive the settings screens through their views. They cover renaming,
 * moving, time zone and deletion of a device, the name input's filters, lamp and strip options, a
 * fan's anti-theft switch and an edge device's member list. writeData() gives the class its own
 * home of seven devices, built by device() as single-quoted JSON that is turned into real JSON
 * before it is written. Each test starts from launch(), opens a device from the home list, and
 * checks both the screen text and the attributes held in the SDK cache, read through attrs().
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.dradafen.iot.ui.NumberPickerView;
import com.dradafen.iot.ui.item.DeviceSettingItem;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.base.BaseActionActivity;
import com.dradafen.iot.view.device.settings.EdgeManagerActivity;
import com.dradafen.iot.view.device.settings.FanSettingActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDataActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.ledvance.smart.R;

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
import java.util.Collections;
import java.util.Map;

/** Jobs D4 (device settings), D5 (fan settings), D6 (edge manager and device picker) and U2 (name filters). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DeviceSettingsTest extends AppTestBase {

    /**
     * Runs once for the class, before any test, so the data path property is already set when the
     * first test launches the app.
     */
    @BeforeClass
    public static void writeData() throws Exception {
        // Plug A gets edgeId 401 by rewriting the end of its own string. With empty attributes,
        // device() ends in "{}}", and replacing "}}" closes deviceAttrs and adds edgeId and
        // edgeStatus before the object's last brace. This only works while that string holds
        // exactly one "}}". Plug B stays in room 11 with no edge.
        String json = "{'user':{'userId':7,'account':'ann@example.com','nickName':'Ann'},'currentHomeId':1,'mqttConnected':true,"
                + "'homes':[{'homeId':1,'homeName':'Elm Street','userType':0,'superAdmin':true}],"
                + "'rooms':[{'roomId':10,'homeId':1,'roomName':'Default','roomType':1},{'roomId':11,'homeId':1,'roomName':'Kitchen','roomType':2}],"
                + "'devices':[" + device(301, "0105000101", "Curtain", 10, "") + "," + device(302, "0104000B01", "Swan Lamp", 10, "'status1':'0','timing_period':'600'")
                + "," + device(303, "0104001402", "Strip", 10, "'strip_len':'100','rgb_type':'2'") + "," + device(304, "0109000101", "Fan", 10, "'status3':'0'")
                + "," + device(401, "0111000101", "Edge", 10, "") + "," + device(402, "0101000202", "Plug A", 10, "").replace("}}", "},'edgeId':401,'edgeStatus':1}")
                + "," + device(403, "0101000202", "Plug B", 11, "") + "]}";
        File file = File.createTempFile("settings-test", ".json");
        file.deleteOnExit();
        // Every single quote becomes a double quote, so no name or value in this data may contain
        // an apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("dradafen.sdk.data", file.getPath());
    }

    /**
     * Builds one device in single-quoted form. The product code gets the 0009 prefix, every device
     * is in home 1 with deviceStatus 1 and admin true, and sortNum is set to the id. For example,
     * device(304, "0109000101", "Fan", 10, "'status3':'0'") yields productId 00090109000101 and
     * deviceAttrs {'status3':'0'}.
     */
    private static String device(int id, String product, String name, int roomId, String attrs) {
        return "{'deviceId':" + id + ",'homeId':1,'roomId':" + roomId + ",'productId':'0009" + product + "','deviceName':'" + name
                + "','deviceStatus':1,'admin':true,'attribute':16384,'sortNum':" + id + ",'deviceAttrs':{" + attrs + "}}";
    }

    /**
     * If the device has been deleted the lookup returns null, as the delete test expects for 301,
     * and this line then throws NullPointerException. Use it only on devices still present.
     */
    static Map<String, String> attrs(int deviceId) {
        return SYSdk.getCacheInstance().getDeviceForId(deviceId).getDeviceAttrs();
    }

    /** Taps the device on the home list and opens the page its product names. */
    <T extends Activity> T page(LauncherActivity launcher, String name, Class<T> cls) {
        tap(find(launcher, name));
        return next(cls);
    }

    /** The settings of a device whose page is its own: opened from the page's title bar menu. */
    SettingActivity settingsFromPage(LauncherActivity launcher, String name) {
        tap(find(launcher, name));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = start(pageClass(intent), intent);
        tap(page.findViewById(R.id.tb_menu));
        return next(SettingActivity.class);
    }

    /**
     * Loads the class named by the intent's component. A missing class fails the test with
     * AssertionError instead of a checked exception.
     */
    @SuppressWarnings("unchecked")
    static Class<Activity> pageClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The on/off switch of a settings row. */
    static View findToggle(View view) {
        // Depth-first search: this view is checked before its children, children left to right,
        // and the first match wins. It returns null when no view in the subtree has both a content
        // description and a click listener.
        if (view.getContentDescription() != null && view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findToggle(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Assumes the dialog_input container holds the EditText as its first child. Any other layout
     * there makes the casts fail.
     */
    static EditText nameInput(Dialog dialog) {
        return (EditText) ((ViewGroup) dialog.findViewById(R.id.dialog_input)).getChildAt(0);
    }

    /**
     * One device goes through the whole settings flow. Each step builds on the one before, so the
     * later checks look for the new name "Blinds".
     */
    @Test
    public void deviceIsRenamedMovedGivenATimeZoneAndDeleted() {
        LauncherActivity launcher = launch();
        SettingActivity settings = settingsFromPage(launcher, "Curtain");

        tap(settings.findViewById(R.id.ssi_update_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = nameInput(dialog);
        assertEquals("Curtain", input.getText().toString());
        // A name of only a space counts as empty. The dialog shows the toast and stays open.
        input.setText(" ");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("Blinds");
        dialog.findViewById(R.id.dialog_ok).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertTrue(texts(settings).contains("Blinds"));

        tap(settings.findViewById(R.id.ssi_room));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Kitchen"));
        assertTrue(texts(settings).contains("Kitchen"));

        tap(settings.findViewById(R.id.ssi_device_timezone));
        dialog = ShadowDialog.getLatestDialog();
        ((NumberPickerView) dialog.findViewById(R.id.picker)).setValue(20);
        dialog.findViewById(R.id.dialog_ok).performClick();
        settle();
        assertTrue(texts(settings).contains("UTC+8"));
        assertEquals("UTC+8", attrs(301).get("timezone"));

        // Switching the home list to the Kitchen room shows the renamed device, which proves the
        // room move was saved.
        tap(find(launcher, "Kitchen"));
        assertTrue(texts(launcher).contains("Blinds"));

        // Confirming the delete starts LauncherActivity again and removes the device from the
        // cache, so getDeviceForId(301) gives null.
        tap(settings.findViewById(R.id.tv_device_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals(LauncherActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(SYSdk.getCacheInstance().getDeviceForId(301));
        assertFalse(texts(launcher).contains("Blinds"));
    }

    /**
     * Forty plain characters are cut to thirty, with a toast. Text holding an emoji is rejected as
     * a whole, which leaves the field empty. Twenty repeated characters of the last kind leave
     * fifteen, so the limit is not a plain count of characters.
     */
    @Test
    public void nameInputRefusesEmojiAndCutsLongNames() {
        SettingActivity settings = settingsFromPage(launch(), "Curtain");
        tap(settings.findViewById(R.id.ssi_update_name));
        EditText input = nameInput(ShadowDialog.getLatestDialog());
        input.setText("");
        input.append("abcdefghij0123456789abcdefghij0123456789");
        assertEquals("abcdefghij0123456789abcdefghij", input.getText().toString());
        assertEquals("The text is too long", ShadowToast.getTextOfLatestToast());
        input.setText("");
        input.append("Lamp \uD83D\uDE00");
        assertEquals("", input.getText().toString());
        assertEquals("Emoji are not supported", ShadowToast.getTextOfLatestToast());
        input.append("\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F\u706F");
        assertEquals(15, input.getText().length());
    }

    /**
     * The memory switch writes status1 "1". timing_period holds seconds: 600 shows as 10 min at
     * picker index 1, and index 3 saves 1200, shown as 20 min.
     */
    @Test
    public void swanLampMemoryRestTimerAndStripLength() {
        LauncherActivity launcher = launch();
        SettingActivity settings = settingsFromPage(launcher, "Swan Lamp");
        DeviceSettingItem memory = settings.findViewById(R.id.ssi_memory);
        assertFalse(memory.isToggleOn());
        tap(findToggle(memory));
        assertTrue(memory.isToggleOn());
        assertEquals("1", attrs(302).get("status1"));

        assertTrue(texts(settings).contains("10 min"));
        tap(settings.findViewById(R.id.ssi_period_time));
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPickerView picker = wheel.findViewById(R.id.picker);
        assertEquals(1, picker.getValue());
        picker.setValue(3);
        wheel.findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals("1200", attrs(302).get("timing_period"));
        assertTrue(texts(settings).contains("20 min"));

        // The strip starts at strip_len 100 with rgb_type 2, shown as "100,GRB".
        settings = settingsFromPage(launcher, "Strip");
        assertTrue(texts(settings).contains("100,GRB"));
        tap(settings.findViewById(R.id.ssi_select_len));
        Dialog len = ShadowDialog.getLatestDialog();
        ((RadioButton) len.findViewById(R.id.rb_5m)).setChecked(true);
        tap(len.findViewById(R.id.bt_step_1_next));
        tap(len.findViewById(R.id.btn_red));
        ((RadioButton) len.findViewById(R.id.rb_green)).setChecked(true);
        tap(len.findViewById(R.id.bt_step_2_next));
        tap(len.findViewById(R.id.btn_green));
        ((RadioButton) len.findViewById(R.id.rb_blue_2)).setChecked(true);
        tap(len.findViewById(R.id.bt_step_3_next));
        assertFalse(len.isShowing());
        assertEquals("50", attrs(303).get("strip_len"));
        assertTrue(texts(settings).contains("50,GBR"));
    }

    /**
     * The anti-theft switch writes status3. An update pushed with Cloud.apply carrying onoff3 "0"
     * is expected to turn the switch off, and tapping it again writes status3 "1" once more.
     */
    @Test
    public void fanAntiTheftTogglesChannelThree() {
        FanSettingActivity fan = page(launch(), "Fan", FanSettingActivity.class);
        DeviceSettingItem antiTheft = fan.findViewById(R.id.ssi_anti_theft);
        assertFalse(antiTheft.isToggleOn());
        tap(findToggle(antiTheft));
        assertTrue(antiTheft.isToggleOn());
        assertEquals("1", attrs(304).get("status3"));

        Cloud.apply(Cloud.device(304), Collections.singletonMap("onoff3", "0"));
        settle();
        assertFalse(antiTheft.isToggleOn());
        tap(findToggle(antiTheft));
        assertEquals("1", attrs(304).get("status3"));
    }

    @Test
    public void edgeManagerAddsAndRemovesDevicesThroughThePicker() {
        LauncherActivity launcher = launch();
        // An id that matches no device, 999, makes the screen finish at once.
        Intent unknown = new Intent(launcher, EdgeManagerActivity.class).putExtra(BaseActionActivity.EXTRA_DEVICE_ID, 999);
        assertTrue(start(EdgeManagerActivity.class, unknown).isFinishing());

        // Only devices whose edgeId is 401 are listed, so Plug A is shown and Plug B, which has no
        // edge, is not.
        EdgeManagerActivity edge = page(launcher, "Edge", EdgeManagerActivity.class);
        assertTrue(texts(edge).contains("Plug A"));
        assertFalse(texts(edge).contains("Plug B"));

        tap(edge.findViewById(R.id.tb_menu));
        SelectDataActivity picker = next(SelectDataActivity.class);
        // The picker leaves out devices already on this edge.
        assertFalse(texts(picker).contains("Plug A"));
        tap(find(picker, "Plug B"));
        ImageView selectAll = picker.findViewById(R.id.item_select);
        // After one device is selected, the select-all icon is still the normal one. Once the
        // pager moves to its second page, it is expected to show as selected.
        assertEquals(R.mipmap.ic_day_normal, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        ((ViewPager) picker.findViewById(R.id.vp_device)).setCurrentItem(1);
        settle();
        assertEquals(R.mipmap.ic_day_select, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        // The title bar menu confirms the choice. The picker finishes, Plug B's edgeId becomes
        // 401, and the edge list shows it.
        tap(picker.findViewById(R.id.tb_menu));
        assertTrue(picker.isFinishing());
        assertEquals(401, SYSdk.getCacheInstance().getDeviceForId(403).getEdgeId());
        assertTrue(texts(edge).contains("Plug B"));

        // The row is long-pressed before it is tapped and deleted. After the confirm, Plug B's
        // edgeId is back to 0 and only Plug A stays listed.
        longPress(row(edge, "Plug B"));
        tap(row(edge, "Plug B"));
        tap(edge.findViewById(R.id.menu_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals(0, SYSdk.getCacheInstance().getDeviceForId(403).getEdgeId());
        assertFalse(texts(edge).contains("Plug B"));
        assertTrue(texts(edge).contains("Plug A"));
    }
}
