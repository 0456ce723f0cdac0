/*
 * Holds one DIY effect parsed from the strip's data and turns it into what a list shows. The
 * picture comes from seven icon resources, chosen by the icon number in mode_parms, and the name
 * falls back to the effect number. The static iconDrawable mapping is shared with MixDIYBean, so
 * both kinds of effect pick pictures the same way. ModeParmsBean carries the effect's parameters
 * and is only read here.
 */
package com.dradafen.iot.view.device.colorful_light_strip.bean;

import com.ledvance.smart.R;

/**
 * A DIY effect of a colourful light strip: its number and parameters, as the strip keeps them
 * ({"mode": n, "mode_parms": {...}}).
 */
public class DIYSceneBean {
    /**
     * Indexed by icon number minus one: icon 1 is ICONS[0] and icon 7 is ICONS[6].
     */
    private static final int[] ICONS = {R.mipmap.ic_lightstrip_mode_1_normal, R.mipmap.ic_lightstrip_mode_2_normal,
            R.mipmap.ic_lightstrip_mode_3_normal, R.mipmap.ic_lightstrip_mode_4_normal, R.mipmap.ic_lightstrip_mode_5_normal,
            R.mipmap.ic_lightstrip_mode_6_normal, R.mipmap.ic_lightstrip_mode_7_normal};

    private int mode;
    /**
     * Starts as an empty ModeParmsBean; the getters below still treat a null value as having no
     * icon and no name.
     */
    private ModeParmsBean mode_parms = new ModeParmsBean();

    public int getMode() {
        return mode;
    }

    public ModeParmsBean getMode_parms() {
        return mode_parms;
    }

    /** The picture of the effect's icon number (1..7), else the first one. */
    public int getIconDrawable() {
        // A null mode_parms counts as icon 0, which falls back to the first picture.
        return iconDrawable(mode_parms == null ? 0 : mode_parms.icon);
    }

    /** The effect's name, or "DIY n" when it has none. */
    public String getStringByType(int controlType) {
        String name = mode_parms == null ? null : mode_parms.name;
        // Worked example: mode 3 with a null or empty name gives "DIY 3"; a non-empty name is
        // returned unchanged.
        return name == null || name.isEmpty() ? "DIY " + mode : name;
    }

    static int iconDrawable(int icon) {
        // Out-of-range numbers never throw: icon 5 gives ICONS[4], while 0, any negative number or
        // 8 and above all give ICONS[0].
        return icon >= 1 && icon <= ICONS.length ? ICONS[icon - 1] : ICONS[0];
    }

    public static class ModeParmsBean {
        private String name;
        private int icon;
        private int single_mode;
        private int animation;
        private int lightness;
        private int speed;
        private int part;
        private int display_way;
        private int dot;
        private int directions;

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getSingle_mode() {
            return single_mode;
        }

        public int getAnimation() {
            return animation;
        }

        public int getLightness() {
            return lightness;
        }

        public int getSpeed() {
            return speed;
        }

        public int getPart() {
            return part;
        }

        public int getDisplay_way() {
            return display_way;
        }

        public int getDot() {
            return dot;
        }

        public int getDirections() {
            return directions;
        }
    }
}
