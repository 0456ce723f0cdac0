/*
 * Tests for the wall panel, the remote and the camera alarm settings, run against a data set
 * written once before the class. That data goes into a temp JSON file whose path is stored in a
 * system property. device() and scene() build the JSON entries with single quotes, which are
 * swapped for double quotes before the file is written. open() launches the launcher, taps a
 * device by name and returns the page the test expects. The tests check both the screens and the
 * state kept in the SDK cache and in Cloud.data().
 */
package com.dradafen.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.view.LauncherActivity;
import com.dradafen.iot.view.device.camera.CameraAlarmSettingsActivity;
import com.dradafen.iot.view.device.panel.Control8KeyActivity;
import com.dradafen.iot.view.device.panel.DeviceRelationActivity;
import com.dradafen.iot.view.device.panel.SceneBindActivity;
import com.dradafen.iot.view.device.panel.SelectDeviceAdapter;
import com.dradafen.iot.view.device.panel.WallPanel8KeyActivity;
import com.dradafen.iot.view.device.settings.SettingActivity;
import com.dradafen.iot.view.device.settings.panel.PanelLightSelectActivity;
import com.dradafen.iot.view.device.settings.panel.PanelLightSettingsActivity;
import com.dradafen.iot.view.device.settings.selectDevice.SelectDataActivity;
import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.SYSdk;
import com.ledvance.smart.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs D7 to D9: the wall panel, the BLE remote and the camera's alarm settings. */
@RunWith(RobolectricTestRunner.class)
public class PanelRemoteCameraTest extends AppTestBase {

    /** Hides AppTestBase's data: a panel, a remote, a mesh bulb to bind and a camera. */
    @BeforeClass
    public static void writeData() throws Exception {
        // Single quotes keep the JSON readable inside Java strings, and one replace turns all of
        // them into double quotes. No name can therefore hold an apostrophe. The camera entry's
        // mac matches device(112, ...), which builds "A0B1C2000" + 112 = "A0B1C2000112".
        String data = "{'user':{'userId':7,'account':'ann@example.com','password':'pw1'},'currentHomeId':1,'mqttConnected':true,"
                + "'homes':[{'homeId':1,'homeName':'Elm Street','userType':0,'superAdmin':true}],"
                + "'rooms':[{'roomId':10,'homeId':1,'roomName':'Default','roomType':1}],'devices':["
                + device(110, "00090109000501", "Wall Panel", "'deviceAttrs':{'status1':'1','key_type':'0000'}") + ","
                + device(111, "00090209000701", "Remote", "'localStatus':1") + ","
                + device(104, "00090204000401", "Mesh Bulb", "'localStatus':1,'bleAttribute':256") + ","
                + device(112, "00090107000101", "Camera", "'deviceAttrs':{}") + "],"
                + "'wisdoms':[" + scene(1, "Good Night") + "," + scene(11, "Movie") + "],"
                + "'cameras':[{'mac':'A0B1C2000112','status':1,'defence':0,'alarmSoundMode':1,'algorithmValue':'3'}]}";
        File file = File.createTempFile("panel-test", ".json");
        // The temp file is deleted only when the JVM exits, and the system property stays set for
        // the rest of the JVM as well.
        file.deleteOnExit();
        Files.write(file.toPath(), data.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("dradafen.sdk.data", file.getPath());
    }

    /**
     * id fills deviceId, sortNum and the end of the MAC, so devices sort by id. Every device sits
     * in home 1, room 10, and `more` is spliced in raw, so it must be valid JSON members.
     */
    private static String device(int id, String pid, String name, String more) {
        return "{'deviceId':" + id + ",'homeId':1,'roomId':10,'productId':'" + pid + "','deviceName':'" + name
                + "','deviceMac':'A0B1C2000" + id + "','deviceStatus':1,'sortNum':" + id + "," + more + "}";
    }

    /**
     * Each scene wraps a wisdom object under the key 'wisdom'. Only wid and the name vary; type
     * and onoff are always 1.
     */
    private static String scene(int wid, String name) {
        return "{'wisdom':{'wid':" + wid + ",'hid':1,'wisdomName':'" + name + "','wisdomType':1,'onoff':1}}";
    }

    /**
     * Each call runs launch() again, so a reopened page shows what was saved earlier.
     */
    private <T extends Activity> T open(String name, Class<T> page) {
        tap(find(launch(), name));
        return next(page);
    }

    /**
     * Uses Robolectric to read the resource the row's check icon was created from, which tells a
     * ticked row from an unticked one.
     */
    private static int checkIcon(Activity activity, String row) {
        return shadowOf(((ImageView) row(activity, row).findViewById(R.id.item_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wallPanelSwitchesKeysAndBindsAScenePerKey() {
        WallPanel8KeyActivity panel = open("Wall Panel", WallPanel8KeyActivity.class);
        // Key labels are two lines, name and state, joined by a newline, and find must match that
        // full text.
        tap(find(panel, "Switch key 1\nOn"));
        assertTrue(texts(panel).contains("Switch key 1\nOff"));

        // An unbound scene key reads "Not associated". Picking Movie and saving finishes the bind
        // page.
        tap(find(panel, "Scene key 1\nNot associated"));
        SceneBindActivity bind = next(SceneBindActivity.class);
        tap(find(bind, "Movie"));
        tap(bind.findViewById(R.id.tb_menu));
        assertTrue(bind.isFinishing());

        panel = open("Wall Panel", WallPanel8KeyActivity.class);
        tap(find(panel, "Scene key 1\nMovie"));
        bind = next(SceneBindActivity.class);
        // On reopening, the bound scene is ticked and every other scene is not.
        assertEquals(R.mipmap.ic_day_select, checkIcon(bind, "Movie"));
        assertEquals(R.mipmap.ic_day_normal, checkIcon(bind, "Good Night"));
        tap(find(bind, "Good Night"));
        tap(bind.findViewById(R.id.tb_menu));
        panel = open("Wall Panel", WallPanel8KeyActivity.class);
        assertTrue(texts(panel).contains("Scene key 1\nGood Night"));
        // After the rebind, Cloud.data() holds three wisdoms, one more than the two written to the
        // data file.
        assertEquals(3, Cloud.data().wisdoms.size());

        tap(panel.findViewById(R.id.tb_setting));
        tap(find(next(SettingActivity.class), "Panel brightness"));
        tap(find(next(PanelLightSelectActivity.class), "Plus key"));
        PanelLightSettingsActivity plusKey = next(PanelLightSettingsActivity.class);
        tap(find(plusKey, "Scene key 2"));
        tap(plusKey.findViewById(R.id.tb_menu));
        assertTrue(plusKey.isFinishing());
        // The Plus key choice is saved on the panel itself, in its plus_index attribute, and
        // compared as a literal string.
        assertEquals("5", SYSdk.getCacheInstance().getDeviceForId(110).getDeviceAttrs().get("plus_index"));
    }

    @Test
    public void remoteKeyBindsPickedDevicesAndDeletesThem() {
        Control8KeyActivity remote = open("Remote", Control8KeyActivity.class);
        tap(find(remote, "Key 1"));
        DeviceRelationActivity relation = next(DeviceRelationActivity.class);
        // rl_name opens a rename dialog whose dialog_input FrameLayout holds the EditText as its
        // first child.
        tap(relation.findViewById(R.id.rl_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) rename.findViewById(R.id.dialog_input)).getChildAt(0)).setText("Lamp key");
        tap(rename.findViewById(R.id.dialog_ok));
        tap(relation.findViewById(R.id.rl_add));
        SelectDataActivity picker = next(SelectDataActivity.class);
        tap(find(picker, "Mesh Bulb"));
        tap(picker.findViewById(R.id.tb_menu));
        assertTrue(texts(relation).contains("Mesh Bulb"));
        tap(relation.findViewById(R.id.tb_menu));
        assertTrue(relation.isFinishing());
        // Saving the relation writes key_bind on the bulb (id 104), not on the remote. The value
        // is compared literally.
        assertEquals("2701000111", SYSdk.getCacheInstance().getDeviceForId(104).getDeviceAttrs().get("key_bind"));
        // The remote page then shows the key's number and its new name together.
        assertTrue(texts(remote).containsAll(Arrays.asList("Key 1", "Lamp key")));

        tap(find(remote, "Key 1"));
        relation = next(DeviceRelationActivity.class);
        assertTrue(texts(relation).containsAll(Arrays.asList("Lamp key", "Mesh Bulb")));
        // The row's parent is the RecyclerView, and its adapter is driven directly. A made-up id
        // 999 is inserted at position 0, then positions 0 and 1 are bound into the same holder.
        // item_parent must be visible after the second bind, so state set for the unknown id must
        // not stay on a reused holder. The fake id is removed afterwards so the data matches the
        // list again.
        RecyclerView list = (RecyclerView) row(relation, "Mesh Bulb").getParent();
        SelectDeviceAdapter adapter = (SelectDeviceAdapter) list.getAdapter();
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.getData().add(0, 999);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.item_parent).getVisibility());
        adapter.getData().remove(0);
        ArrayList<View> deletes = new ArrayList<>();
        // Every view whose text contains "Delete" is collected, and the last one in view-tree
        // order is tapped.
        relation.getWindow().getDecorView().findViewsWithText(deletes, "Delete", View.FIND_VIEWS_WITH_TEXT);
        tap(deletes.get(deletes.size() - 1));
        // Deleting rewrites the bulb's key_bind to another literal and clears the key's name from
        // the remote page.
        assertEquals("2801000111", SYSdk.getCacheInstance().getDeviceForId(104).getDeviceAttrs().get("key_bind"));
        assertFalse(texts(remote).contains("Lamp key"));
    }

    @Test
    public void cameraAlarmSettingsChangeOnTheCamera() {
        CameraAlarmSettingsActivity camera = open("Camera", CameraAlarmSettingsActivity.class);
        assertTrue(texts(camera).containsAll(Arrays.asList("Long alert sound", "Medium")));
        ArrayList<View> toggles = new ArrayList<>();
        // Toggles are found by the content description "off", and a tap must turn the first one's
        // description to "on".
        camera.getWindow().getDecorView().findViewsWithText(toggles, "off", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(toggles.get(0));
        assertEquals("on", toggles.get(0).getContentDescription());
        tap(find(camera, "Long alert sound"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Silent"));
        tap(find(camera, "Medium"));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "High"));

        Cloud.Camera kept = Cloud.data().cameras.get(0);
        // From the written camera record, defence goes from 0 to 1, alarmSoundMode from 1 to 2
        // (Silent), and algorithmValue from "3" to "6" (High). algorithmValue stays a string.
        assertEquals(Arrays.asList(1, 2, "6"), Arrays.asList(kept.defence, kept.alarmSoundMode, kept.algorithmValue));
        // Reopening the page must show Silent and High, so the page reads the changed record back.
        assertTrue(texts(open("Camera", CameraAlarmSettingsActivity.class)).containsAll(Arrays.asList("Silent", "High")));
    }
}
