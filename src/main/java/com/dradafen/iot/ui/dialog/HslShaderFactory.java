/*
 * Builds a horizontal gradient shader for a ShapeDrawable each time the drawable is resized.
 */
package com.dradafen.iot.ui.dialog;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * Paints the hue slider's track as the colour wheel laid out from left to right (red, yellow,
 * green, cyan, blue, magenta, back to red), at the track's current size.
 */
class HslShaderFactory extends ShapeDrawable.ShaderFactory {

    HslShaderFactory(ColorfulLightSingeModeParamsDialog dialog) {
    }

    @Override
    public Shader resize(int width, int height) {
        int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        // Null positions spread the seven colours in six equal steps: on a 600 px track yellow
        // falls at 100 px, green at 200 px and red again at 600 px.
        return new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
    }
}
