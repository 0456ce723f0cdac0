/*
 * Robolectric UI tests of automations on a 2000 dp tall screen, so whole lists stay visible. This
 * class's own writeData hides the base one, so the SDK reads AUTO_DATA. Each test opens the
 * automations tab from a launched launcher, acts by tapping visible texts, and checks Cloud's
 * data, the device cache, toasts and screen texts. Screens opened for a result are driven by hand:
 * openForResult keeps the request, and deliver passes the finished screen's result back and
 * resumes the caller.
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;


import com.dradafen.iot.ui.NumberPickerView;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.auto.NewAutoEditActivity;
import com.dradafen.iot.view.auto.condition.ConditionSelectedActivity;
import com.dradafen.iot.view.auto.execute.ExecuteActivity;
import com.dradafen.iot.view.auto.opertions.BrightnessSelectActivity;
import com.dradafen.iot.view.auto.opertions.ColorFulLightDIYModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.ColorSelectActivity;
import com.dradafen.iot.view.auto.opertions.ModeSelectActivity;
import com.dradafen.iot.view.auto.opertions.OperateTypeSelectActivity;
import com.dradafen.iot.view.auto.opertions.bean.SelectOperateParams;
import com.dradafen.iot.view.auto.opertions.bean.SelectResultBean;
import com.dradafen.iot.view.auto.opertions.bean.WisdomTriggerBean;
import com.dradafen.iot.view.auto.recommend.LDWSAutoRecommendFragment;
import com.dradafen.iot.view.auto.recommend.LDWSRecommendAutoEditActivity;
import com.dradafen.iot.view.auto.timing.WisdomClockActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.bean.result.WisdomCondition;
import com.dradafen.smart.bean.result.WisdomModel;
import com.dradafen.smart.bean.result.WisdomTrigger;
import com.dradafen.smart.manager.device.manifest.bean.WisdomActionBean;
import com.ledvance.smart.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Automations (jobs A1-A6), tapped from the launcher's automations tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AutomationTest extends AppTestBase {

    /** A lamp that is on, a strip light, a motion sensor behind a gateway; "Lights off" (one tap) and "Motion on". */
    static final String AUTO_DATA = "{'user':{'userId':7,'account':'ann@example.com','password':'pw1'},'currentHomeId':1,"
            + "'homes':[{'homeId':1,'homeName':'Elm Street','userType':0,'superAdmin':true}],"
            + "'rooms':[{'roomId':10,'homeId':1,'roomName':'Default','roomType':1},{'roomId':11,'homeId':1,'roomName':'Hall','roomType':2}],"
            + "'devices':[" + device(101, "Desk Lamp", "00090104000501", "1", "") + "," + device(103, "Strip", "00090104000A01", "0", "")
            + "," + device(104, "Study Lamp", "00090104001D01", "1", "") + "," + device(105, "Color Strip", "00090104001402", "1", "") + "," + device(108, "Gateway", "00090401000202", "1", "") + "," + device(109, "Motion Sensor", "00090208000101", "0", ",'mainDeviceId':108") + "],"
            + "'wisdoms':[{'wisdom':{'wid':1,'hid':1,'wisdomName':'Lights off','wisdomType':1,'onoff':1},"
            + "'wisdomConditions':[{'conditionType':1,'id':7}],"
            + "'wisdomImplements':[{'implementType':2,'id':101,'pid':'00090104000501','triggers':[{'name':'onoff','value':'0'}]}]},"
            + "{'wisdom':{'wid':2,'hid':1,'wisdomName':'Motion on','wisdomType':2,'onoff':1},"
            + "'wisdomConditions':[{'conditionType':2,'id':109,'pid':'00090208000101','conditionName':'status','conditionValue':'1','appointment':'redge','cmdId':'status1'}],"
            + "'wisdomImplements':[{'implementType':2,'id':101,'pid':'00090104000501','implementStatus':3,'triggers':[{'name':'onoff','value':'1'}]}]}],"
            + "'store':{'105:DIYMode:0':'{\\'mode\\':2,\\'mode_parms\\':{\\'name\\':\\'Wave\\'}}'}}";

    /**
     * Every device is in home 1, room 11, online, with sortNum equal to its id, so lists follow
     * the ids. more is pasted in after the attributes. For example, ",'mainDeviceId':108" puts the
     * sensor behind the gateway.
     */
    private static String device(int id, String name, String pid, String status, String more) {
        return "{'deviceId':" + id + ",'homeId':1,'roomId':11,'productId':'" + pid + "','deviceName':'" + name
                + "','deviceStatus':1,'sortNum':" + id + ",'deviceAttrs':{'status':'" + status + "'}" + more + "}";
    }

    @BeforeClass
    public static void writeData() throws Exception {
        File file = File.createTempFile("auto-test", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), AUTO_DATA.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // Points the SDK at this class's data instead of the shared DATA.
        System.setProperty("dradafen.sdk.data", file.getPath());
    }

    private LauncherActivity automations() {
        // launch marks consent and login, and tap then settles the tab switch.
        LauncherActivity launcher = launch();
        tap(launcher.findViewById(R.id.tv_tab_auto));
        return launcher;
    }

    private static String lamp() {
        // Reads the string status of device 101 from the SDK cache, for example "0" once "Lights
        // off" has run.
        return SYSdk.getCacheInstance().getDeviceForId(101).getDeviceAttrs().get("status");
    }

    private static String toast() {
        // Throws NullPointerException if no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    private void tapChild(Activity activity, String rowText, int id) {
        // Clicks the child itself, not its nearest clickable ancestor as tap would, so each button
        // in the row is reached on its own.
        row(activity, rowText).findViewById(id).performClick();
        settle();
    }

    /** Shows the screen again after the one above it closed. */
    private void resume(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            // Only that activity's controller is paused and resumed, so its onResume runs again.
            // An activity not started through start is never found here.
            if (controller.get() == activity) controller.pause().resume();
        }
        settle();
    }

    /** Taps the text on the caller, opens the screen it asks a result of and returns it. */
    private <T extends Activity> T openForResult(Activity caller, String text, Class<T> cls, Intent[] request) {
        tap(find(caller, text));
        // peek leaves the intent in the queue, so next can still take it. request[0] keeps it for
        // deliver, as an out value.
        request[0] = shadowOf(caller).peekNextStartedActivityForResult().intent;
        return next(cls);
    }

    private void deliver(Activity caller, Intent request, Activity finished) {
        // The value screen must have finished itself before its result is passed on.
        assertTrue(finished.isFinishing());
        // Calls the caller's onActivityResult with the finished screen's code and data, matched
        // through the request intent.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        resume(caller);
    }

    private static List<WisdomTrigger> triggersOf(long wid, int deviceId) {
        // The triggers of the first implement for that device; get throws if the automation has
        // none.
        return Cloud.wisdom(wid).getWisdomImplements().stream().filter(i -> i.getId() == deviceId).findFirst().get().getTriggers();
    }

    @Test
    public void myAutomationsRunSwitchRefreshAndRemoval() throws InterruptedException {
        LauncherActivity launcher = automations();
        assertTrue(texts(launcher).containsAll(List.of("Lights off", "Motion on")));
        // run by the button
        tapChild(launcher, "Lights off", R.id.item_bt);
        assertEquals("0", lamp());
        assertEquals("Executed", toast());
        // run by the card (a second later: the button and the card share their double-tap guard)
        Thread.sleep(1100);
        // The lamp is put back to "1" in the cache, so the second run shows a change again.
        SYSdk.getCacheInstance().getDeviceForId(101).getDeviceAttrs().put("status", "1");
        View card = row(launcher, "Lights off").findViewById(R.id.item_view);
        card.performClick();
        // Right after the click, before settling, the mask is shown and the lamp is already "0".
        // After settle the mask is hidden.
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_mask).getVisibility());
        assertEquals("0", lamp());
        settle();
        assertEquals(View.GONE, card.findViewById(R.id.item_mask).getVisibility());
        // switch off; a failed implement shows the alert mark
        tapChild(launcher, "Motion on", R.id.item_check);
        // The switch tap sets onoff to 0 in the cloud data and shows the closed icon. The data
        // gives this automation's implement implementStatus 3.
        assertEquals(0, Cloud.wisdom(2).getWisdom().getOnoff());
        assertEquals(R.mipmap.ic_close, shadowOf(((ImageView) row(launcher, "Motion on").findViewById(R.id.item_check)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row(launcher, "Motion on").findViewById(R.id.item_error).getVisibility());
        // an automation added elsewhere shows after a pull to refresh; a removed one leaves
        WisdomModel copy = Cloud.GSON.fromJson(Cloud.GSON.toJson(Cloud.wisdom(1)), WisdomModel.class);
        copy.getWisdom().setWisdomName("Copy");
        Cloud.data().wisdoms.add(copy);
        // The wid is set after adding; the list holds the same object, so the change still counts.
        copy.getWisdom().setWid(5);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) launcher.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertTrue(texts(launcher).contains("Copy"));
        // Deleted through the SDK with no callback; after settling, the list no longer shows it
        // without any refresh.
        SYSdk.getWisdomInstance().deleteWisdom(2, null);
        settle();
        assertFalse(texts(launcher).contains("Motion on"));
    }

    @Test
    public void createRunEditAndDeleteAnAutomation() {
        // Both automations are removed first, so the new one becomes the only entry, at index 0.
        SYSdk.getWisdomInstance().deleteWisdom(1, null);
        SYSdk.getWisdomInstance().deleteWisdom(2, null);
        LauncherActivity launcher = automations();
        tap(find(launcher, "Add automation"));
        tap(find(next(ConditionSelectedActivity.class), "Tap to run"));
        NewAutoEditActivity editor = next(NewAutoEditActivity.class);
        ((EditText) editor.findViewById(R.id.et_name)).setText("Evening");
        // Saving without actions is refused with a toast.
        tap(find(editor, "Save"));
        assertEquals("This automation has no actions", toast());
        tap(find(editor, "Add action"));
        ExecuteActivity picker = next(ExecuteActivity.class);
        tap(find(picker, "Desk Lamp"));
        tap(picker.findViewById(R.id.tb_menu));
        // The picker closed itself through its menu, so the editor is resumed to show the new
        // device.
        resume(editor);
        tap(find(editor, "Save"));
        // The device is added but has no action yet, so saving is refused again.
        assertEquals("Please set the action of every device", toast());
        Intent[] request = new Intent[1];
        OperateTypeSelectActivity operations = openForResult(editor, "Desk Lamp", OperateTypeSelectActivity.class, request);
        tap(find(operations, "Off"));
        // "Off" returns to the editor as the device's action and shows in its row.
        deliver(editor, request[0], operations);
        assertNotNull(find(editor, "Off"));
        tap(find(editor, "Save"));
        WisdomModel saved = Cloud.data().wisdoms.get(0);
        assertEquals("Evening", saved.getWisdom().getWisdomName());
        // The chosen "Off" is saved as a trigger named onoff on device 101.
        assertEquals("onoff", triggersOf(saved.getWisdom().getWid(), 101).get(0).getName());
        assertTrue(texts(launcher).contains("Evening"));
        tapChild(launcher, "Evening", R.id.item_bt);
        // The lamp starts at "1" in AUTO_DATA, so running the new automation shows the change to
        // "0".
        assertEquals("0", lamp());
        tapChild(launcher, "Evening", R.id.btn_edit);
        editor = next(NewAutoEditActivity.class);
        ((EditText) editor.findViewById(R.id.et_name)).setText("Late evening");
        tap(find(editor, "Save"));
        // The rename is saved in place, under the same wid.
        assertEquals("Late evening", Cloud.wisdom(saved.getWisdom().getWid()).getWisdom().getWisdomName());
        assertTrue(texts(launcher).contains("Late evening"));
        tapChild(launcher, "Late evening", R.id.btn_edit);
        tap(find(next(NewAutoEditActivity.class), "Delete"));
        // Deleting from the editor empties the cloud list, and the launcher drops the row.
        assertTrue(Cloud.data().wisdoms.isEmpty());
        assertFalse(texts(launcher).contains("Late evening"));
    }

    @Test
    public void timerOfAnAutomation() {
        LauncherActivity launcher = automations();
        tapChild(launcher, "Lights off", R.id.btn_timing);
        WisdomClockActivity clock = next(WisdomClockActivity.class);
        // The clock screen lists the automation; tapping it opens the time picker dialog.
        tap(find(clock, "Lights off"));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPickerView) dialog.findViewById(R.id.picker_hour)).setValue(7);
        ((NumberPickerView) dialog.findViewById(R.id.picker)).setValue(30);
        // Hour 7 and minute 30 are set on the pickers before OK.
        dialog.findViewById(R.id.dialog_ok).performClick();
        settle();
        // The timer is stored as the second condition, after the existing type 1 condition, with
        // type 3.
        WisdomCondition timer = Cloud.wisdom(1).getWisdomConditions().get(1);
        assertEquals(3, timer.getConditionType());
        assertEquals(7, timer.getTimeInfo().getTime().getHour());
        assertEquals(30, timer.getTimeInfo().getTime().getMin());
        // Shown zero-padded, as "07:30".
        assertTrue(texts(clock).stream().anyMatch(text -> text.startsWith("07:30")));
    }

    @Test
    public void recommendedAutomations() {
        LauncherActivity launcher = automations();
        tap(launcher.findViewById(R.id.tv_auto_recommend));
        tap(find(launcher, "Arrive home"));
        NewAutoEditActivity editor = next(NewAutoEditActivity.class);
        assertEquals("Arrive home", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
        tap(find(editor, "Save"));
        // Index 2, after the two automations already in the data.
        WisdomModel saved = Cloud.data().wisdoms.get(2);
        assertEquals(1, saved.getWisdom().getWisdomType());
        // The saved trigger turns device 101 on, with value "1".
        assertEquals("1", triggersOf(saved.getWisdom().getWid(), 101).get(0).getValue());

        // the LDWS list holds the recommendations not yet created; saved, one takes its place
        LDWSAutoRecommendFragment ldws = new LDWSAutoRecommendFragment();
        // commitNow swaps the launcher's content at once, so the LDWS list is in place before the
        // settle.
        launcher.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, ldws).commitNow();
        settle();
        // "Sleep" is not created yet, so tapping its card opens the recommendation editor.
        tapChild(launcher, "Sleep", R.id.item_view);
        tap(find(next(LDWSRecommendAutoEditActivity.class), "Save"));
        WisdomModel sleep = Cloud.data().wisdoms.get(3);
        assertEquals(3, sleep.getWisdom().getWisdomSuggestType());
        // Once it is saved, the same card runs it instead, and the lamp goes to "0".
        tapChild(launcher, "Sleep", R.id.item_view);
        assertEquals("0", lamp());
        SYSdk.getWisdomInstance().deleteWisdom(sleep.getWisdom().getWid(), null);
        settle();
        // After deletion, the card opens the editor again; next checks that class.
        tapChild(launcher, "Sleep", R.id.item_view);
        next(LDWSRecommendAutoEditActivity.class);
    }

    @Test
    public void actionValueScreens() {
        LauncherActivity launcher = automations();
        tapChild(launcher, "Motion on", R.id.btn_edit);
        NewAutoEditActivity editor = next(NewAutoEditActivity.class);
        tap(find(editor, "Add action"));
        ExecuteActivity picker = next(ExecuteActivity.class);
        tap(find(picker, "Strip"));
        tap(picker.findViewById(R.id.tb_menu));
        resume(editor);
        Intent[] request = new Intent[1];
        Intent[] valueRequest = new Intent[1];
        OperateTypeSelectActivity operations = openForResult(editor, "Strip", OperateTypeSelectActivity.class, request);
        // The colour screen opens from the operations screen, so the results are delivered
        // innermost first.
        ColorSelectActivity colors = openForResult(operations, "Color", ColorSelectActivity.class, valueRequest);
        tap(find(colors, "Red"));
        deliver(operations, valueRequest[0], colors);
        deliver(editor, request[0], operations);
        // Reopening the strip's operations screen shows a "Scene" entry. It is closed with no
        // result.
        operations = openForResult(editor, "Strip", OperateTypeSelectActivity.class, request);
        assertNotNull(find(operations, "Scene"));
        operations.finish();
        tap(find(editor, "Save"));
        // The strip's triggers are saved into automation 2. Red is stored as set_hue "0.00", and
        // the third trigger is "1.00".
        List<WisdomTrigger> color = triggersOf(2, 103);
        assertEquals("set_hue", color.get(0).getName());
        assertEquals("0.00", color.get(0).getValue());
        assertEquals("1.00", color.get(2).getValue());
    }

    @Test
    public void conditionSearch() {
        LauncherActivity launcher = automations();
        tapChild(launcher, "Motion on", R.id.btn_edit);
        NewAutoEditActivity editor = next(NewAutoEditActivity.class);
        tap(find(editor, "Add condition"));
        ConditionSelectedActivity conditions = next(ConditionSelectedActivity.class);
        assertTrue(texts(conditions).containsAll(List.of("Tap to run", "Motion Sensor")));
        tap(conditions.findViewById(R.id.tb_menu));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The filter dialog's type field opens a popup, and item_2 is chosen there. After OK the
        // sensor is filtered out of the list.
        tap(dialog.findViewById(R.id.tv_type));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_2));
        tap(dialog.findViewById(R.id.alert_ok));
        assertFalse(texts(conditions).contains("Motion Sensor"));
        tap(find(conditions, "Desk Lamp"));
        // Picking "Desk Lamp" closes the screen, and the editor then shows both conditions and the
        // any-condition rule.
        assertTrue(conditions.isFinishing());
        resume(editor);
        assertTrue(texts(editor).containsAll(List.of("Motion Sensor", "Desk Lamp", "When any condition is met")));
    }

    @Test
    public void valueScreenClosesWhenItsDeviceIsGone() {
        automations();
        // No device 999 exists in the data, so the screen closes itself at once and shows a toast.
        Activity screen = start(BrightnessSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrightnessSelectActivity.class)
                .putExtra("SelectOperateParams", new SelectOperateParams(999, 2)));
        assertTrue(screen.isFinishing());
        assertEquals("The device or group no longer exists", toast());
    }

    /** The triggers a value screen returned, as "key=value" texts. */
    private static String result(Activity screen) {
        StringBuilder text = new StringBuilder();
        // The "SelectResult" extra of the result intent; a screen that set no result makes this
        // throw.
        for (WisdomTriggerBean trigger : ((SelectResultBean) shadowOf(screen).getResultIntent().getSerializableExtra("SelectResult")).getWisdomTriggers()) {
            // Each trigger adds text such as "set_mode=4 ".
            text.append(trigger.getName()).append('=').append(trigger.getValue()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void colourfulStripModesTakeTheirDialogParameters() {
        automations();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorFulLightDIYModeSelectActivity.class)
                .putExtra("SelectOperateParams", new SelectOperateParams(105, 2));
        Activity diy = start(ColorFulLightDIYModeSelectActivity.class, intent);
        tap(find(diy, "Wave"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok));
        // "Wave" comes from the store entry for device 105, whose mode 2 shows up as set_d_mode=2.
        assertEquals("set_mode=4 set_d_mode=2 set_d_mode_bri=1.00 set_d_mode_speed=50", result(diy));
        WisdomActionBean scene = new WisdomActionBean("Scene", ModeSelectActivity.class.getName());
        scene.setTriggerKeys(List.of("set_mode"));
        // The same intent is reused with its class changed, so SelectOperateParams(105, 2) carries
        // over, and the scene action keyed by set_mode is added.
        Activity modes = start(ModeSelectActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ModeSelectActivity.class).putExtra("WisdomAction", scene));
        tap(find(modes, "Flowing"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok));
        assertEquals("set_mode=1 set_single_mode=2 set_s_mode_hue=0.00 set_s_mode_sat=1.00 set_s_mode_bri=1.00 set_s_mode_speed=50", result(modes));
    }

    @Test
    public void deskLampPreviewKeepsTheCheckedTemperatureStep() {
        automations();
        Activity screen = start(BrightnessSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrightnessSelectActivity.class)
                .putExtra("SelectOperateParams", new SelectOperateParams(104, 2)));
        // rb_item3 checks the third temperature step.
        tap(screen.findViewById(R.id.rb_item3));
        SeekBar brightness = screen.findViewById(R.id.sb_light);
        // The stop-tracking callback is called directly, which starts the preview as lifting a
        // finger off the bar would.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        settle();
        // The preview writes the checked step's value into the temp attribute of device 104 in the
        // cache.
        assertEquals("12421", SYSdk.getCacheInstance().getDeviceForId(104).getDeviceAttrs().get("temp"));
    }
}
