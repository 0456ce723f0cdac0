/*
 * Checks the values DeviceControllerFactory's control models send. Each test issues commands on
 * fixture devices and then reads back the attributes cached for them. The mesh model and the cloud
 * model differ in the scale on which they send lightness.
 */
package com.dradafen.iot.helper.ctl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dradafen.iot.CoreTestData;
import com.dradafen.sdk.SYSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Device control (job D2): DeviceControllerFactory's models route a command over the BLE mesh
 * for a main mesh device and through the cloud otherwise, with the values each path sends.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlModelTest {

    @Before
    public void setUp() throws Exception {
        CoreTestData.load();
    }

    private static Map<String, String> attrs(int id) {
        return SYSdk.getCacheInstance().getDeviceForId(id).getDeviceAttrs();
    }

    @Test
    public void lightnessGoesOverTheMeshOnItsScaleAndThroughTheCloudInPercent() {
        ControlModel mesh = DeviceControllerFactory.create(CoreTestData.MESH_BULB, 2);
        ControlModel cloud = DeviceControllerFactory.create(CoreTestData.COLOUR_BULB, 2);
        assertTrue(mesh.isMeshControlable());

        mesh.controlLightness(40);
        cloud.controlLightness(40);
        // All commands are issued first, and CoreTestData.idle() runs once before any attribute is
        // read.
        CoreTestData.idle();

        // Over the mesh, 40% is scaled onto 0..0xFFFF with integer division: 40 * 65535 / 100 =
        // 26214.
        assertEquals(String.valueOf(40 * 0xFFFF / 100), attrs(CoreTestData.MESH_BULB).get("lightness"));
        // Through the cloud, the same 40 is stored as the percentage itself.
        assertEquals("40", attrs(CoreTestData.COLOUR_BULB).get("lightness"));
        // The cloud lightness command is also expected to leave temp at "800".
        assertEquals("800", attrs(CoreTestData.COLOUR_BULB).get("temp"));
    }

    @Test
    public void commandValues() {
        ControlModel bulb = DeviceControllerFactory.create(CoreTestData.COLOUR_BULB, 2);
        // controlHsl returns the hex it sends, so it can be compared with the cached hsl below.
        // Color.BLUE gives the same aaaaffff7fff as RGB (0, 0, 255) in ColourConversionTest.
        String hsl = bulb.controlHsl(Color.BLUE);
        bulb.controlLightnessTemp(50, 19);
        bulb.controlLightSpeed(1);
        bulb.controlOnoff(false);
        CoreTestData.idle();

        assertEquals("aaaaffff7fff", hsl);
        Map<String, String> attrs = attrs(CoreTestData.COLOUR_BULB);
        assertEquals(hsl, attrs.get("hsl"));
        assertEquals("50", attrs.get("lightness"));
        // The stored values are not the arguments themselves: 19 is stored as temp "10400", and
        // speed 1 as "12".
        assertEquals("10400", attrs.get("temp"));
        assertEquals("12", attrs.get("speed"));
        // controlOnoff(false) is stored as status "0".
        assertEquals("0", attrs.get("status"));
    }

    @Test
    public void aModelOfAnUnknownDeviceIsNotMade() {
        // An id the cache does not know yields null rather than a model, so callers must check for
        // null.
        assertNull(DeviceControllerFactory.create(999, 2));
    }
}
