/*
 * Checks CacheKeys' colour conversion in both directions. RGB triples in 0..255 become a
 * twelve-digit hex string of three four-digit fields, and parsing such a string gives RGB back;
 * input too short to parse falls back to black.
 */
package com.dradafen.iot.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The light colour rules (job D2): RGB to the devices' HSL hex form (hue, saturation, lightness
 * on 0..65535) and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ColourConversionTest {

    @Test
    public void rgbToDeviceHslAndBack() {
        // Pure red has hue 0, full saturation ffff and half lightness 7fff.
        assertEquals("0000ffff7fff", CacheKeys.rgbToHsvHex(new float[]{255, 0, 0}));
        // Blue's hue aaaa is two thirds of ffff, which is 240 of 360 degrees.
        assertEquals("aaaaffff7fff", CacheKeys.rgbToHsvHex(new float[]{0, 0, 255}));
        // White has no saturation and full lightness.
        assertEquals("00000000ffff", CacheKeys.rgbToHsvHex(new float[]{255, 255, 255}));

        float[] blue = CacheKeys.hsbHexToRgb("aaaaffff7fff");
        // Bounds rather than equality, because the round trip through 16-bit fields may lose a
        // little to rounding.
        assertTrue(blue[0] < 2 && blue[1] < 2 && blue[2] > 250);
        // "short" has fewer than the twelve digits that three fields need, and the result is all
        // zeros.
        float[] black = CacheKeys.hsbHexToRgb("short");
        assertEquals(0, black[0] + black[1] + black[2], 0);
    }
}
