// Stand-in for the maker's SDK: the lightness and colour temperature of a preset scene.
package com.dradafen.smart.manager.device.manifest.bean;

public class SceneState {
    private int lightness;
    private int temp;

    public SceneState(int lightness, int temp) {
        this.lightness = lightness;
        this.temp = temp;
    }

    public int getLightness() { return lightness; }
    public int getTemp() { return temp; }
}
