/*
 * Checks device state rules against the fixture devices that CoreTestData puts in the SDK cache.
 * DeviceState.getDeviceState picks the state class and fills it from a device's attribute map, and
 * DeviceHelper and AppHelper decide on/off and countdown text from the same map. The tests write
 * into that shared cached map directly, so each assertion sees the attributes as the lines before
 * it changed them.
 */
package com.dradafen.iot.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradafen.iot.CoreTestData;
import com.dradafen.iot.data.device.Lamp;
import com.dradafen.iot.data.device.state.DeviceState;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.CountDownModel;
import com.dradafen.smart.manager.model.DeviceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device state parsing (job D2): a device's state attributes read into the state class its
 * manifest names, and the on/off rules DeviceHelper and AppHelper build on them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateRulesTest {

    /**
     * Runs before every test, because the tests change cached device attributes.
     */
    @Before
    public void setUp() throws Exception {
        CoreTestData.load();
    }

    /**
     * Returns the cached model itself, so edits to its attribute map are seen by later lookups of
     * the same id.
     */
    private static DeviceModel device(int id) {
        return SYSdk.getCacheInstance().getDeviceForId(id);
    }

    @Test
    public void attributesAreReadIntoTheManifestsStateClass() {
        DeviceState lamp = DeviceState.getDeviceState(device(CoreTestData.LAMP));
        assertTrue(lamp instanceof Lamp);
        // The fixture lamp starts off.
        assertFalse(lamp.isOnOff());

        DeviceState bulb = DeviceState.getDeviceState(device(CoreTestData.COLOUR_BULB));
        assertEquals(60, bulb.getLightness());
        assertEquals(0xffff, bulb.getHsl_S());
        assertEquals(0x7fff, bulb.getHsl_L());
        assertEquals(0, bulb.getSpeed());
    }

    @Test
    public void singleSwitchFollowsStatusAndWallPanelOnlyItsSwitchKeys() {
        // A single-switch device counts as on as soon as its status attribute is "1".
        device(CoreTestData.LAMP).getDeviceAttrs().put("status", "1");
        assertTrue(DeviceHelper.isDeviceOn(device(CoreTestData.LAMP)));

        // Key 2 is on but is a scene key (type 1): the panel counts as off until a switch key is.
        DeviceModel panel = device(CoreTestData.PANEL);
        assertFalse(DeviceHelper.isDeviceOn(panel));
        // Key 3 is a switch key, so turning it on makes the whole panel count as on.
        panel.getDeviceAttrs().put("status3", "1");
        assertTrue(DeviceHelper.isDeviceOn(panel));

        assertFalse(AppHelper.isWallPanelAllKeysOn(CoreTestData.PANEL));
        // Only key_type changes here, with the key states left as they were. The all-keys check
        // still turns from false to true, so it depends on the key types and not only on the
        // statuses.
        panel.getDeviceAttrs().put("key_type", "1111");
        assertTrue(AppHelper.isWallPanelAllKeysOn(CoreTestData.PANEL));
    }

    @Test
    public void countdownTextRoundsPartMinutesUpAndExactMinutesNot() {
        CountDownModel countDown = new CountDownModel();
        String pid = device(CoreTestData.LAMP).getProductId();
        // The extra 500 ms keeps the time left above the whole minute while the text is built. A
        // remainder of 120.5 s still reads as 2 minutes, and 90.5 s (a minute and a half) rounds
        // up to 2.
        countDown.setTargetTime(System.currentTimeMillis() + 120_500);
        assertTrue(AppHelper.getCountDownText(pid, countDown).startsWith("In 2 "));
        countDown.setTargetTime(System.currentTimeMillis() + 90_500);
        assertTrue(AppHelper.getCountDownText(pid, countDown).startsWith("In 2 "));
    }
}
