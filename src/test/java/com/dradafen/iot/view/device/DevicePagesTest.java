/*
 * Drives the real launcher and device pages under Robolectric from a fixed home of devices and one
 * group. It checks that each row opens the right page, that page controls change the cached device
 * attributes and the views showing them, and that the colour views draw the light's colours.
 * writeData puts the home in a temporary JSON file once per class and points the dradafen.sdk.data
 * system property at it. Each test builds a launcher, taps rows to capture and start page intents,
 * and reads state through attr from SYSdk's cache and through text from what is visible.
 */
package com.dradafen.iot.view.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradafen.iot.common.AppUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dradafen.iot.helper.ctl.DeviceControllerFactory;
import com.dradafen.iot.ui.animation.StaticEffectView;
import com.dradafen.iot.ui.animation.WaveEffectView;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.device.ble_light.BleTopLightActivity;
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightActivity2;
import com.dradafen.iot.view.device.ble_light.cwrgb.BleCWRGBLightModeEditActivity2;
import com.dradafen.iot.view.device.curtain.CurtainActivity;
import com.dradafen.iot.view.device.lamp.LampActivity;
import com.dradafen.iot.view.device.lightstrip.LightStripActivity2;
import com.dradafen.iot.view.device.router.SmartRouterActivity;
import com.dradafen.iot.view.device.show.CWLightShowActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.iot.view.device.settings.ThermostatLightSettingsActivity;
import com.dradafen.iot.view.device.socket.SocketActivity;
import com.dradafen.iot.view.device.thermostat.ThermostatActivity;
import com.dradafen.iot.view.device.vrv.VrvAirControlActivity;
import com.dradafen.sdk.SYSdk;
import com.ledvance.smart.R;
import com.manridy.applib.utils.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** D2, D3 and U1: device and group pages opened from the home list of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DevicePagesTest {

    @BeforeClass
    public static void writeData() throws Exception {
        // Fields shared by the two bulbs 104 and 105: same product, status, home and room. They
        // differ in locaDid and stored attributes, and group 301 lists both under this same
        // product id.
        String bulb = "\"productId\":\"00090204000E01\",\"deviceStatus\":1,\"localStatus\":1,\"homeId\":1,\"roomId\":10,";
        // The Desk Bulb's stored lightness 32767 and temp 10400 lie behind the progress values 49
        // and 19 checked in the first test. The 7200-second countdown on device 106 is the one the
        // socket page later shows as 2 hours.
        String json = "{\"user\":{\"userId\":1},\"currentHomeId\":1,"
                + "\"homes\":[{\"homeId\":1,\"homeName\":\"Home\",\"userType\":0,\"superAdmin\":true}],"
                + "\"rooms\":[{\"roomId\":10,\"homeId\":1,\"roomName\":\"Living\",\"roomType\":1}],"
                + "\"devices\":[{\"deviceId\":106,\"homeId\":1,\"roomId\":10,\"productId\":\"00090101000202\",\"deviceName\":\"Coffee Socket\","
                + "\"deviceMac\":\"A0B1C2000106\",\"deviceStatus\":1,\"sortNum\":1,\"deviceAttrs\":{\"status\":\"1\"}},"
                + "{\"deviceId\":104," + bulb + "\"deviceName\":\"Desk Bulb\",\"deviceMac\":\"A0B1C2000104\",\"locaDid\":2,\"sortNum\":2,"
                + "\"deviceAttrs\":{\"status\":\"1\",\"lightness\":\"32767\",\"temp\":\"10400\",\"hsl\":\"0000ffff7fff\"}},"
                + "{\"deviceId\":105," + bulb + "\"deviceName\":\"Shelf Bulb\",\"deviceMac\":\"A0B1C2000105\",\"locaDid\":3,\"sortNum\":3,"
                + "\"deviceAttrs\":{\"status\":\"0\"}},"
                + "{\"deviceId\":101,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000101\",\"deviceName\":\"Ceiling Light\",\"deviceStatus\":1,"
                + "\"sortNum\":5,\"deviceAttrs\":{\"status\":\"1\",\"lightness\":\"80\",\"temp\":\"800\"}},"
                + "{\"deviceId\":102,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000501\",\"deviceName\":\"Bedside Lamp\",\"deviceStatus\":1,"
                + "\"sortNum\":6,\"deviceAttrs\":{\"status\":\"0\"}},"
                + "{\"deviceId\":103,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000A01\",\"deviceName\":\"TV Strip\",\"deviceStatus\":1,"
                + "\"sortNum\":7,\"deviceAttrs\":{\"status\":\"1\",\"hue\":\"0\",\"saturation\":\"1\",\"brightness\":\"0.8\"}},"
                + "{\"deviceId\":108,\"homeId\":1,\"roomId\":10,\"productId\":\"0009040F000101\",\"deviceName\":\"Router\",\"deviceStatus\":1,"
                + "\"sortNum\":8,\"deviceAttrs\":{\"temperature\":\"21.5\"}},"
                + "{\"deviceId\":113,\"homeId\":1,\"roomId\":10,\"productId\":\"00090105000101\",\"deviceName\":\"Blinds\",\"deviceStatus\":1,"
                + "\"sortNum\":9,\"deviceAttrs\":{\"ctrl_percent\":\"50\"}},"
                + "{\"deviceId\":114,\"productId\":\"0009020A000901\",\"deviceStatus\":1,\"localStatus\":1,\"homeId\":1,\"roomId\":10,\"deviceName\":\"Thermostat\","
                + "\"deviceMac\":\"A0B1C2000114\",\"locaDid\":4,\"sortNum\":10,\"deviceAttrs\":{\"status\":\"1\",\"temperature\":\"22.0\"}},"
                + "{\"deviceId\":115,\"homeId\":1,\"roomId\":10,\"productId\":\"0009010A000B01\",\"deviceName\":\"Office AC\",\"deviceStatus\":1,"
                + "\"sortNum\":11,\"deviceAttrs\":{}},"
                + "{\"deviceId\":116,\"homeId\":1,\"roomId\":10,\"productId\":\"00090203000201\",\"deviceName\":\"Hall Switch\",\"deviceStatus\":1,"
                + "\"sortNum\":12,\"deviceAttrs\":{\"status1\":\"0\",\"status2\":\"0\"}}],"
                + "\"countDowns\":[{\"deviceId\":106,\"remainSeconds\":7200,\"target\":\"{\\\"onoff\\\":\\\"0\\\"}\"}],"
                + "\"groups\":[{\"groupId\":301,\"homeId\":1,\"roomId\":10,\"groupName\":\"Bulbs\",\"groupPid\":\"00090204000E01\","
                + "\"groupLocalId\":49153,\"sortNum\":4,\"groupDeviceList\":[{\"did\":104},{\"did\":105}]}]}";
        // Written once before any test in the class; deleteOnExit removes the file only when the
        // JVM exits, not after each test.
        File data = File.createTempFile("devices", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property stays set for the rest of the JVM, so every test reads the same file.
        System.setProperty("dradafen.sdk.data", data.getAbsolutePath());
    }

    /** Control models kept from other tests' starts would hold their products. */
    @Before
    public void releaseModels() {
        // Covers every device id and the one group id from the data, each with its own type; an id
        // left out here would let a model kept from an earlier test answer with stale state.
        for (int id : new int[]{101, 102, 103, 104, 105, 106, 108, 113, 114, 115, 116}) DeviceControllerFactory.release(id, DeviceControllerFactory.TYPE_DEVICE);
        DeviceControllerFactory.release(301, DeviceControllerFactory.TYPE_GROUP);
    }

    static void idle() {
        // Advances the paused main looper's clock by one second and runs everything due in that
        // span, so posted work and short delays after a click or slide finish before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View view) {
        // Only visible TextViews count, and buttons and switches are TextViews, so their labels
        // appear too. Each text ends in a bar, so a search for "Bulbs|" never matches "Desk
        // Bulb|". A visible but empty text still gives "|", so an empty result means no text is
        // shown at all.
        if (view instanceof TextView) return view.isShown() ? ((TextView) view).getText() + "|" : "";
        StringBuilder sb = new StringBuilder();
        // Depth-first over a group's children in index order; any other non-text view adds
        // nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) sb.append(text(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    static Activity launcher() {
        // A plain activity serves only as a Context for SpUtil, so both flags are stored before
        // LauncherActivity is built.
        Activity app = Robolectric.setupActivity(Activity.class);
        SpUtil.put(app, "data_privacy_agreed", true);
        SpUtil.put(app, "data_logined_cache", true);
        // setup runs create, start and resume; idle then lets the launcher's posted work fill the
        // home list.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return launcher;
    }

    /** The home list's row showing the name. */
    static View row(Activity launcher, String name) {
        RecyclerView list = launcher.findViewById(R.id.vp_device).findViewById(R.id.rv_device);
        // The list only binds rows during layout, so it is measured and laid out by hand at 480 by
        // 1600 pixels. A row that would fall below 1600 is never bound and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The name must be followed by its bar, so a name seen only as the start of a longer
            // text does not match.
            if (text(list.getChildAt(i)).contains(name + "|")) return list.getChildAt(i);
        }
        // The failure message holds every visible text of the list.
        throw new AssertionError(name + " not in " + text(list));
    }

    /** Taps the home list's row and starts the page it opens. */
    static <T extends Activity> T open(Activity launcher, String name, Class<T> page) {
        // performClick returns true only when a click listener ran, so a row without one fails
        // here.
        assertTrue(row(launcher, name).performClick());
        // Robolectric records started intents instead of launching them; this takes the oldest one
        // not yet taken, which is the one this click produced.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from that intent, so it receives the extras the row put in it.
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    static String attr(int deviceId, String key) {
        // Reads the SDK's cached device, so checks through attr see the state a command stored,
        // not what a view shows.
        return SYSdk.getCacheInstance().getDeviceForId(deviceId).getDeviceAttrs().get(key);
    }

    static void slide(Activity page, int seekBarId, int progress) {
        SeekBar bar = page.findViewById(seekBarId);
        // setProgress alone reports the change with fromUser false. Calling the listener's
        // onStopTrackingTouch afterwards imitates the user letting go of the thumb, which is what
        // the pages here react to.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
    }

    static String shown(Activity page, int id) {
        return text(page.findViewById(id));
    }

    /** D3: each kind of device opens its page from the home list, with its name, state and controls. */
    @Test
    public void homeListOpensTheProductPages() {
        Activity launcher = launcher();
        SocketActivity socket = open(launcher, "Coffee Socket", SocketActivity.class);
        // Joins the visible texts of three views; "Power|" is the switch's own label. The empty
        // string on the next line checks that the dimming and colour sections are hidden on a
        // socket.
        assertEquals("Coffee Socket|On|Power|", shown(socket, R.id.tb_title) + shown(socket, R.id.tv_state) + shown(socket, R.id.sw_onoff));
        assertEquals("", shown(socket, R.id.ll_dimming) + shown(socket, R.id.ll_color));
        assertTrue(((CompoundButton) socket.findViewById(R.id.sw_onoff)).isChecked());
        BleCWRGBLightActivity2 bulb = open(launcher, "Desk Bulb", BleCWRGBLightActivity2.class);
        assertEquals("Desk Bulb|On|Brightness|", shown(bulb, R.id.tb_title) + shown(bulb, R.id.tv_state) + shown(bulb, R.id.ll_dimming));
        // The stored lightness 32767 shows as 49, and progress 100 later stores 65535. That is
        // consistent with a 0 to 100 bar over 0 to 65535 with the fraction dropped: 32767 * 100 /
        // 65535 is 49.998.
        assertEquals(19, ((SeekBar) bulb.findViewById(R.id.sb_temp)).getProgress());
        assertEquals(49, ((SeekBar) bulb.findViewById(R.id.sb_lightness)).getProgress());
        assertTrue(bulb.findViewById(R.id.sb_color).isShown() && bulb.findViewById(R.id.tv_mode).isShown());
        CWLightShowActivity group = open(launcher, "Bulbs", CWLightShowActivity.class);
        assertEquals("Bulbs|Off|Start show|", shown(group, R.id.tb_title) + shown(group, R.id.tv_state) + shown(group, R.id.tv_action));
        BleTopLightActivity top = open(launcher, "Ceiling Light", BleTopLightActivity.class);
        assertEquals("Ceiling Light|On|Brightness|", shown(top, R.id.tb_title) + shown(top, R.id.tv_state) + shown(top, R.id.ll_dimming));
        // The ceiling light's bar shows the stored lightness 80 unscaled, and later progress 40
        // stores "40".
        assertEquals(80, ((SeekBar) top.findViewById(R.id.sb_lightness)).getProgress());
        LampActivity lamp = open(launcher, "Bedside Lamp", LampActivity.class);
        assertEquals("Bedside Lamp|Off|Power|", shown(lamp, R.id.tb_title) + shown(lamp, R.id.tv_state) + shown(lamp, R.id.sw_onoff));
        LightStripActivity2 strip = open(launcher, "TV Strip", LightStripActivity2.class);
        assertEquals("TV Strip|On|Color|", shown(strip, R.id.tb_title) + shown(strip, R.id.tv_state) + shown(strip, R.id.ll_color));
        assertEquals(50, ((SeekBar) strip.findViewById(R.id.sb_lightness)).getProgress());
        SmartRouterActivity router = open(launcher, "Router", SmartRouterActivity.class);
        assertTrue(shown(router, R.id.tv_info).startsWith("Temperature: 21.5"));
        assertTrue(router.findViewById(R.id.tv_action).performClick());
        idle();
        // The most recently shown dialog is the login form that the router's action opened.
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.et_name)).setText("admin");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret");
        assertTrue(login.findViewById(R.id.alert_ok).performClick());
        idle();
        // After confirming, the account is in the router's cached attributes, and the action view
        // shows no visible text.
        assertEquals("admin", attr(108, "login_account"));
        assertEquals("", shown(router, R.id.tv_action));
    }

    /** D2: commands from a device page and a group page change the devices; the pages and the list show it. */
    @Test
    public void pagesControlDevicesAndGroups() {
        Activity launcher = launcher();
        SocketActivity socket = open(launcher, "Coffee Socket", SocketActivity.class);
        CompoundButton power = socket.findViewById(R.id.sw_onoff);
        // The data stores the socket with status "1", so one click turns it off.
        power.performClick();
        idle();
        assertEquals("0", attr(106, "status"));
        assertFalse(power.isChecked());
        assertEquals("Off", ((TextView) socket.findViewById(R.id.tv_state)).getText().toString());
        // The launcher's row for the socket follows the change, read again after a fresh layout by
        // row.
        assertFalse(((CompoundButton) row(launcher, "Coffee Socket").findViewById(R.id.item_switch)).isChecked());
        SocketActivity hall = open(launcher, "Hall Switch", SocketActivity.class);
        ((ViewGroup) hall.findViewById(R.id.ll_keys)).getChildAt(1).performClick();
        idle();
        // The click went to index 1, the second key, so only status2 may change; status1 keeps its
        // "0" from the data.
        assertEquals("0|1", attr(116, "status1") + "|" + attr(116, "status2"));
        assertTrue(((CompoundButton) ((ViewGroup) hall.findViewById(R.id.ll_keys)).getChildAt(1)).isChecked());

        BleCWRGBLightActivity2 bulb = open(launcher, "Desk Bulb", BleCWRGBLightActivity2.class);
        slide(bulb, R.id.sb_temp, 38);
        assertEquals("20000", attr(104, "temp"));
        slide(bulb, R.id.sb_lightness, 100);
        assertEquals("65535", attr(104, "lightness"));
        // The lightness command must leave the temperature bar where the slide before it put it.
        assertEquals(38, ((SeekBar) bulb.findViewById(R.id.sb_temp)).getProgress());
        slide(bulb, R.id.sb_color, 120);
        // Progress 120 on the colour bar must store the same hsl string AppUtil gives for pure
        // green.
        assertEquals(AppUtil.colorToHslHex(Color.GREEN), attr(104, "hsl"));

        BleTopLightActivity top = open(launcher, "Ceiling Light", BleTopLightActivity.class);
        slide(top, R.id.sb_lightness, 40);
        assertEquals("40", attr(101, "lightness"));
        LightStripActivity2 strip = open(launcher, "TV Strip", LightStripActivity2.class);
        slide(strip, R.id.sb_color, 240);
        // Hue is stored with two decimals; brightness keeps its 0.8 from the data, now also
        // written with two decimals, since only the colour bar moved.
        assertEquals("240.00|0.80", attr(103, "hue") + "|" + attr(103, "brightness"));

        CWLightShowActivity group = open(launcher, "Bulbs", CWLightShowActivity.class);
        CompoundButton groupPower = group.findViewById(R.id.sw_onoff);
        // Group power reaches member 105, which the data has off, so after the click both it and
        // the page read On.
        groupPower.performClick();
        idle();
        assertEquals("1", attr(105, "status"));
        assertEquals("On", ((TextView) group.findViewById(R.id.tv_state)).getText().toString());
        slide(group, R.id.sb_lightness, 30);
        assertEquals("30", attr(105, "lightness"));
        // The group's own row switch in the launcher turns on as well.
        assertTrue(((CompoundButton) row(launcher, "Bulbs").findViewById(R.id.item_switch)).isChecked());
    }

    /** The page's button or switch showing the text. */
    static View control(Activity page, String label) {
        List<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings of text within ll_content only. A
        // label such as "+" picks any text containing it, and the first match in tree order is
        // used; no match makes get(0) throw. The cast is needed because the method takes an
        // ArrayList.
        page.findViewById(R.id.ll_content).findViewsWithText((ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static void tap(Activity page, String label) {
        assertTrue(control(page, label).performClick());
        idle();
    }

    /** The settings the page's title bar menu opens. */
    static SettingActivity settings(Activity page) {
        // The title bar's menu starts the settings screen; building it from the intent gives it
        // the device the page passed on.
        assertTrue(page.findViewById(R.id.tb_menu).performClick());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        idle();
        return settings;
    }

    /**
     * D2 and D4: the curtain, thermostat and VRV pages send their commands and show the new state,
     * a device's page shows its running countdown, and the settings open with the product's type.
     */
    @Test
    public void curtainThermostatVrvPagesCountdownAndSettingTypes() throws Exception {
        Activity launcher = launcher();
        CurtainActivity curtain = open(launcher, "Blinds", CurtainActivity.class);
        // The curtain page shows the data's ctrl_percent of 50.
        assertEquals("Position: 50%|", shown(curtain, R.id.tv_info));
        tap(curtain, "Close");
        // Close is stored as ctrl_status "2".
        assertEquals("2", attr(113, "ctrl_status"));
        slide(curtain, R.id.sb_percent, 80);
        assertEquals("80", attr(113, "ctrl_percent"));
        assertEquals("Position: 80%|", shown(curtain, R.id.tv_info));
        ViewGroup reversal = settings(curtain).findViewById(R.id.ssi_motor_reversal);
        assertTrue(reversal.isShown());
        // This control is reached by position, as the fourth child of the item's first child, so
        // any change to that item's layout breaks this line.
        assertTrue(((ViewGroup) reversal.getChildAt(0)).getChildAt(3).performClick());
        idle();
        assertEquals("1", attr(113, "status1"));

        ThermostatActivity thermostat = open(launcher, "Thermostat", ThermostatActivity.class);
        assertTrue(thermostat.findViewById(R.id.sw_onoff).isShown());
        tap(thermostat, "+");
        // One + step raises the stored 22.0 to 22.5, both in the cache and in the info line.
        assertEquals("22.5", attr(114, "temperature"));
        assertEquals("Temperature: 22.5|", shown(thermostat, R.id.tv_info));
        tap(thermostat, "Child lock");
        assertEquals("1", attr(114, "child_lock"));
        assertTrue(((CompoundButton) thermostat.findViewById(R.id.sw_option)).isChecked());
        SettingActivity thermostatSettings = settings(thermostat);
        assertTrue(thermostatSettings.findViewById(R.id.ssi_lightness_set).performClick());
        // Only the intent from the lightness item is checked; the thermostat light settings screen
        // itself is never built.
        assertEquals(ThermostatLightSettingsActivity.class.getName(), shadowOf(thermostatSettings).getNextStartedActivity().getComponent().getClassName());

        VrvAirControlActivity vrv = open(launcher, "Office AC", VrvAirControlActivity.class);
        ((TextView) vrv.findViewById(R.id.et_address)).setText("1200");
        // The address field holds 1200 before any command. The two expected strings below are what
        // the page stores after Power and after one + with that address.
        tap(vrv, "Power");
        assertEquals("0000000000001201", attr(115, "ac_onoff"));
        tap(vrv, "+");
        assertEquals("000000000000121b", attr(115, "ac_temp"));
        assertEquals("Temperature: 27|", shown(vrv, R.id.tv_info));
        assertTrue(((CompoundButton) vrv.findViewById(R.id.sw_option)).isChecked());

        SocketActivity socket = open(launcher, "Coffee Socket", SocketActivity.class);
        // Up to 50 rounds of a 20 ms real sleep plus a one-second looper idle. The sleep gives
        // real time to work done off the main thread, and the loop stops as soon as the countdown
        // shows.
        for (int i = 0; i < 50 && !socket.findViewById(R.id.tv_countdown).isShown(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The data's 7200 seconds are 2 hours, and the data's target sets onoff to "0", matching
        // "off".
        assertEquals("In 2 hours off|", shown(socket, R.id.tv_countdown));
    }

    static int rgb(String hsl) {
        // Turns an hsl string into an ARGB int with full alpha, the form Paint.getColor returns,
        // so the two can be compared.
        int[] rgb = AppUtil.hslHexToRgb(hsl);
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /** Paint colours of the dots the view draws. */
    static List<Integer> drawn(View view) {
        List<Integer> colors = new ArrayList<>();
        // The canvas records the paint colour of every drawCircle call instead of drawing; other
        // shapes go unrecorded. Bitmap.createBitmap rejects a zero width or height, so a view not
        // yet laid out gets a 1 by 1 bitmap.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        return colors;
    }

    /** U1: the light's colour swatch and the scene editor's previews are laid out and draw the colours. */
    @Test
    public void effectViewsShowTheLightColours() {
        Activity launcher = launcher();
        BleCWRGBLightActivity2 bulb = open(launcher, "Desk Bulb", BleCWRGBLightActivity2.class);
        StaticEffectView swatch = bulb.findViewById(R.id.v_color);
        assertTrue(swatch.isShown() && swatch.getWidth() > 0 && swatch.getHeight() > 0);
        List<Integer> colors = drawn(swatch);
        // The swatch draws 17 dots, and the first uses the bulb's stored hsl colour.
        assertEquals(17, colors.size());
        assertEquals(rgb(attr(104, "hsl")), (int) colors.get(0));

        assertTrue(bulb.findViewById(R.id.tv_mode).performClick());
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView scenes = menu.findViewById(R.id.rv_menu);
        // AT_MOST lets the menu list take less than 800 pixels; the layout binds its rows so the
        // Party row can be found by text.
        scenes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        scenes.layout(0, 0, 480, 800);
        View party = null;
        for (int i = 0; i < scenes.getChildCount(); i++) if (text(scenes.getChildAt(i)).contains("Party|")) party = scenes.getChildAt(i);
        // A missing Party row leaves party null and fails here.
        assertTrue(party.performClick());
        idle();
        // Choosing Party stores scene "7" on the bulb.
        assertEquals("7", attr(104, "scene"));
        assertTrue(menu.findViewById(R.id.item_edit).performClick());
        Intent intent = shadowOf(bulb).getNextStartedActivity();
        // The scene editor is built from the intent the edit item started.
        BleCWRGBLightModeEditActivity2 edit = Robolectric.buildActivity(BleCWRGBLightModeEditActivity2.class, intent).setup().get();
        idle();
        WaveEffectView wave = edit.findViewById(R.id.v_wave);
        // The wave preview starts with 0000ffff7fff, the Desk Bulb's hsl from the data.
        assertTrue(wave.getWidth() > 0 && drawn(wave).contains(rgb("0000ffff7fff")));

        // Moving the hue bar to 120 must redraw the wave in green.
        slide(edit, R.id.sb_hue, 120);
        assertTrue(drawn(wave).contains(rgb(AppUtil.colorToHslHex(Color.GREEN))));
        // The title bar's menu saves the edit; the bulb's cached custom scene 7 then holds green
        // as its first colour.
        assertTrue(edit.findViewById(R.id.tb_menu).performClick());
        idle();
        assertEquals(AppUtil.colorToHslHex(Color.GREEN), bulb.controlHelper.getCacheCustomScene(7).getScene_parms().getHsls().get(0));
    }
}
