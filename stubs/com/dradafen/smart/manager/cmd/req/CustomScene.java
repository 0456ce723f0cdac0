// Stand-in for the maker's SDK: a light's custom scene (scene number and its parameters).
package com.dradafen.smart.manager.cmd.req;

import java.util.ArrayList;
import java.util.List;

public class CustomScene {
    private int scene;
    private SceneParmsBean scene_parms;

    public int getScene() { return scene; }
    public void setScene(int scene) { this.scene = scene; }
    public SceneParmsBean getScene_parms() { return scene_parms; }
    public void setScene_parms(SceneParmsBean scene_parms) { this.scene_parms = scene_parms; }

    public static class SceneParmsBean {
        private int lightness;
        private int saturation;
        private int speed;
        private List<String> hsls = new ArrayList<>();

        public int getLightness() { return lightness; }
        public void setLightness(int lightness) { this.lightness = lightness; }
        public int getSaturation() { return saturation; }
        public void setSaturation(int saturation) { this.saturation = saturation; }
        public int getSpeed() { return speed; }
        public void setSpeed(int speed) { this.speed = speed; }
        public List<String> getHsls() { return hsls; }
        public void setHsls(List<String> hsls) { this.hsls = hsls; }
    }
}
