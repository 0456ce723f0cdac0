/*
 * Lets callers start, stop, recolor and resize an animated effect.
 */
package com.dradafen.iot.ui.animation;

public interface AnimationEffect {
    void start();
    void stop();

    void setColor(int color);

    void setDefaultColor(int color);

    void setRadius(int radius);
}
