/*
 * Checks BaseControlActivity, which takes the device id from its intent, builds a control model
 * for that device and runs its own hook sequence, then refreshes on resume and reports the online
 * state. Each test first writes a cloud file with one home, one room and one device, points the
 * SDK at it and initialises SYSdk, so device 101 is in the cache. A subclass records the hooks it
 * sees, and device status reports are posted on the EventBus by hand.
 */
package com.dradafen.iot.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.sdk.SYSdk;
import com.ledvance.smart.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseControlActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records the control hooks; a "quiet" start switches the device listener off. */
    public static class ControlActivity extends BaseControlActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            // Set before super.onCreate, so the flag is in place before any base setup runs; a
            // "quiet" intent turns device reports off.
            enableDeviceListener = !getIntent().getBooleanExtra("quiet", false);
            super.onCreate(savedInstanceState);
        }

        @Override protected void onPreload() { calls.add("onPreload"); }
        @Override protected void onPrepare() { calls.add("onPrepare"); }
        @Override protected void onCreateContent(Bundle b) {
            calls.add("onCreateContent");
            // Gives onCreateContent a real layout to set as the content view.
            setContentView(R.layout.activity_ble_remote_8key);
        }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void initEvents() { calls.add("initEvents"); }
        @Override protected void initLogic() { calls.add("initLogic"); }
        @Override protected void bindListeners() { calls.add("bindListeners"); }
        @Override protected void onRegisterEvents() { calls.add("onRegisterEvents"); }
        @Override protected void onRefresh() { calls.add("onRefresh"); }
        /**
         * Records each online state the base reports.
         */
        @Override public void onOnlineChanged(boolean isOnline) { calls.add("online " + isOnline); }
    }

    @Before
    public void loadCloud() throws Exception {
        File data = folder.newFile("cloud.json");
        // Home 1 holds room 10 and device 101. The product id is a registered catalogue code with
        // its "0009" prefix.
        String json = "{\"user\":{\"userId\":1},\"currentHomeId\":1,\"homes\":[{\"homeId\":1,\"homeName\":\"Home\"}],"
                + "\"rooms\":[{\"roomId\":10,\"homeId\":1,\"roomName\":\"Hall\",\"roomType\":2}],"
                + "\"devices\":[{\"deviceId\":101,\"homeId\":1,\"roomId\":10,\"productId\":\"00090104000101\","
                + "\"deviceName\":\"Lamp\",\"deviceMac\":\"A0B1C2000101\",\"deviceStatus\":1,\"deviceAttrs\":{\"status\":\"1\"}}]}";
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property names the data file and is set before SYSdk.init runs.
        System.setProperty("dradafen.sdk.data", data.getAbsolutePath());
        SYSdk.init(RuntimeEnvironment.getApplication(), "", "", false);
    }

    private static Intent start(int deviceId) {
        // The device id is the only extra BaseControlActivity needs to find its device.
        return new Intent().putExtra(BaseActionActivity.EXTRA_DEVICE_ID, deviceId);
    }

    @Test
    public void controlHelperComesFromTheDeviceIdAndHooksRunInOrder() {
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class, start(101)).setup().get();
        assertNotNull(activity.controlModel);
        // controlHelper is the same object as controlModel, not a second instance.
        assertSame(activity.controlModel, activity.controlHelper);
        assertEquals(101, activity.controlModel.getControlModelId());
        // The id is also copied into the deviceId field.
        assertEquals(101, activity.deviceId);
        // onResume refreshes the state and reports the online state once.
        assertEquals(Arrays.asList("onPreload", "onPrepare", "onCreateContent", "initViews", "initData",
                "initEvents", "initLogic", "bindListeners", "onRegisterEvents", "onRefresh", "online true"), activity.calls);

        // An id with no cached device leaves controlModel null, and setup still completes.
        ControlActivity unknown = Robolectric.buildActivity(ControlActivity.class, start(999)).setup().get();
        assertNull(unknown.controlModel);
    }

    @Test
    public void statusReportOfTheDeviceRefreshesOnlyWhileTheListenerIsOn() {
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class, start(101)).setup().get();
        // Cleared so that only the reactions to the two posts below are compared.
        activity.calls.clear();
        // Both posts use holders made with 102, and data holds the id of the device the report is
        // about.
        EventMessage other = CacheKeys.createHolder(102);
        other.data = 7;
        // A report about device 7 is not for this screen's device and causes nothing.
        EventBus.getDefault().post(other);
        EventMessage report = CacheKeys.createHolder(102);
        report.data = 101;
        EventBus.getDefault().post(report);
        // Only the report about 101 refreshes the screen and reports the online state again, once.
        assertEquals(Arrays.asList("onRefresh", "online true"), activity.calls);

        ControlActivity quiet = Robolectric.buildActivity(ControlActivity.class, start(101).putExtra("quiet", true)).setup().get();
        quiet.calls.clear();
        EventBus.getDefault().post(report);
        // With the listener off, the same report leaves the quiet screen untouched.
        assertEquals(new ArrayList<String>(), quiet.calls);
    }
}
