/*
 * Holds a mix of DIY effects parsed from the strip, with its mode, brightness and speed at the top
 * level and a name and icon in its ModeParmsBean. The icon number becomes a picture through
 * DIYSceneBean.iconDrawable, so an out-of-range number shows the first picture.
 */
package com.dradafen.iot.view.device.colorful_light_strip.bean;

/**
 * A mix of DIY effects of a colourful light strip, with its brightness and speed.
 */
public class MixDIYBean {
    private int mode;
    private int lightness;
    private int speed;
    private ModeParmsBean mode_parms = new ModeParmsBean();

    public int getMode() {
        return mode;
    }

    public int getLightness() {
        return lightness;
    }

    public int getSpeed() {
        return speed;
    }

    public ModeParmsBean getModeParms() {
        return mode_parms;
    }

    public static class ModeParmsBean {
        private String name;
        private int icon;

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getIconDrawable() {
            return DIYSceneBean.iconDrawable(icon);
        }
    }
}
