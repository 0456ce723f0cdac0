/*
 * Checks how BrightnessTextHelper writes a value into a TextView. For one mode it writes a prefix
 * and the value as a percentage, for another a Kelvin figure, and it writes the colour temperature
 * text as a bare percentage.
 */
package com.dradafen.iot.helper;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under a plain Application rather than the app's own, since the TextView only needs a
 * context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrightnessTextHelperTest {

    @Test
    public void labelShowsPercentForBrightnessModesAndKelvinOtherwise() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // A value of 0 in mode 1 is shown as 1%, not 0%.
        BrightnessTextHelper.setLabelText(view, "B ", 0, 1);
        assertEquals("B 1%", view.getText().toString());
        // In mode 2 the value is converted, so 30 becomes 5700K.
        BrightnessTextHelper.setLabelText(view, "T ", 30, 2);
        assertEquals("T 5700K", view.getText().toString());
        // In mode 4 the value is shown unchanged as a percentage.
        BrightnessTextHelper.setColorTempText(view, 40, 4);
        assertEquals("40%", view.getText().toString());
    }
}
