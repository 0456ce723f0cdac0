/*
 * Wraps a device's attribute map in typed getters and setters: getDeviceState copies a
 * DeviceModel's id and attributes into a new instance whose class comes from the product manifest,
 * falling back to the base class. Getters parse the stored text on every call and setters write
 * the value back as text, so a read after a set sees the new value. A static cache keyed by model
 * id holds the last saved state per device across screens and threads; entries stay until cleared
 * by id or all at once.
 */
package com.dradafen.iot.data.device.state;

import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.device.manifest.BaseDeviceManifest;
import com.dradafen.smart.manager.model.DeviceModel;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of one device, read from its state attributes (DeviceModel.getDeviceAttrs(), see
 * DeviceStateAttrKey), and the last state the app kept for each device. Numbers are kept as the
 * attribute text; a missing or unreadable attribute reads as 0.
 */
public class DeviceState implements Serializable {
    /**
     * ConcurrentHashMap lets any thread save, read and clear entries; it refuses null values,
     * which is why saveDeviceCacheStatus skips a null state. Being static, it is not part of a
     * serialized state.
     */
    private static final Map<Integer, DeviceState> CACHE = new ConcurrentHashMap<>();

    /**
     * Set by getDeviceState from DeviceModel.getDeviceId() or by setModelId; it is independent of
     * the key a state is cached under.
     */
    private int modelId;
    /**
     * Insertion order is kept, so toString lists attributes in the order they were copied or first
     * set; setting an existing key keeps its place.
     */
    private final Map<String, String> attrs = new LinkedHashMap<>();

    public DeviceState() {
    }

    /**
     * A fresh state of the device, of the class its product manifest names (deviceStateClass),
     * filled from the device's attributes; null without a device.
     */
    public static DeviceState getDeviceState(DeviceModel model) {
        if (model == null) {
            return null;
        }
        // putAll copies the model's entries as they are now; later changes to the model's
        // attributes do not reach this state.
        DeviceState state = newState(model.getProductId());
        state.modelId = model.getDeviceId();
        state.attrs.putAll(model.getDeviceAttrs());
        return state;
    }

    /**
     * Any failure (no manifest, no deviceStateClass, an unknown class, a class that is not a
     * DeviceState, no accessible no-argument constructor) is printed and yields a plain
     * DeviceState, so getDeviceState always gets a non-null state for a non-null model.
     */
    private static DeviceState newState(String productId) {
        try {
            BaseDeviceManifest manifest = SYSdk.getResourceManager().getDeviceManifest(productId);
            String className = manifest == null ? null : manifest.getDeviceConfig().deviceStateClass;
            if (className != null) {
                Class<?> cls = Class.forName(className);
                // Guards the cast: a manifest class that is not a DeviceState subclass falls
                // through to the base class instead of throwing ClassCastException.
                if (DeviceState.class.isAssignableFrom(cls)) {
                    return (DeviceState) cls.getDeclaredConstructor().newInstance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DeviceState();
    }

    /**
     * A null state is ignored; saving again under the same id replaces the earlier entry.
     */
    public static void saveDeviceCacheStatus(int modelId, DeviceState state) {
        if (state != null) {
            CACHE.put(modelId, state);
        }
    }

    /**
     * Null when nothing is cached for the id; otherwise the cached object itself, so changing it
     * changes what later callers read.
     */
    public static DeviceState getCachedState(int modelId) {
        return CACHE.get(modelId);
    }

    public static void clearCacheStatus(int modelId) {
        CACHE.remove(modelId);
    }

    public static void clearCache() {
        CACHE.clear();
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getModelId() {
        return modelId;
    }

    /**
     * Returns the live map, so entries put here are seen by every getter; LinkedHashMap is not
     * synchronized, so only one thread should change it at a time.
     */
    public Map<String, String> getAttrs() {
        return attrs;
    }

    /**
     * Tries an int, then a double truncated toward zero, else 0: "12" and " 12 " give 12, "12.7"
     * gives 12, "-3.9" gives -3, "on" and a missing key give 0, so 0 cannot tell an absent
     * attribute from a real zero.
     */
    private int getInt(String key) {
        String value = attrs.get(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Decimal fallback; a double beyond int range casts to Integer.MAX_VALUE or
            // Integer.MIN_VALUE.
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * Missing or unparsable text gives 0f, so "0.5" reads as 0.5 while "abc" reads as 0.
     */
    private float getFloat(String key) {
        String value = attrs.get(key);
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Stores String.valueOf of the boxed number, so setLightness(40) stores "40" and setHue(0.5f)
     * stores "0.5", which the getters parse back.
     */
    private void put(String key, Object value) {
        attrs.put(key, String.valueOf(value));
    }

    /** One of the three 4-digit hex parts of the HSL attribute (0 hue, 1 saturation, 2 lightness). */
    private int hslPart(int index) {
        String hsl = getHsl();
        // Anything but exactly 12 characters, a missing attribute included, reads as 0 for every
        // part.
        if (hsl == null || hsl.length() != 12) {
            return 0;
        }
        try {
            // Index 1 of "ffff80000000" reads characters 4 to 7, "8000", giving 32768; index 0
            // gives 65535 and index 2 gives 0.
            return Integer.parseInt(hsl.substring(index * 4, index * 4 + 4), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getStatus() {
        return getInt(DeviceStateAttrKey.STATUS);
    }

    /**
     * True only when status parses to exactly 1, so "1" and "1.0" are on while 0, 2 or a missing
     * status are off.
     */
    public boolean isOnOff() {
        return getStatus() == 1;
    }

    public int getStatus1() {
        // Channel keys are "status" plus the channel number, giving "status1" to "status4".
        return getInt(DeviceStateAttrKey.STATUS + 1);
    }

    public void setStatus1(int status) {
        put(DeviceStateAttrKey.STATUS + 1, status);
    }

    public int getStatus2() {
        return getInt(DeviceStateAttrKey.STATUS + 2);
    }

    public int getStatus3() {
        return getInt(DeviceStateAttrKey.STATUS + 3);
    }

    public void setStatus3(int status) {
        put(DeviceStateAttrKey.STATUS + 3, status);
    }

    public int getStatus4() {
        return getInt(DeviceStateAttrKey.STATUS + 4);
    }

    /** The type of each given key (0 switch key, 1 scene key); keys not reported are 0. */
    public int[] getKeyTypes(int... keys) {
        String types = attrs.get(DeviceStateAttrKey.KEY_TYPE);
        int[] result = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // A negative index, one past the end of the string or a non-digit character leaves
            // that entry at 0; with "01" and keys 0, 1, 5 the result is {0, 1, 0}.
            if (types != null && keys[i] >= 0 && keys[i] < types.length() && Character.isDigit(types.charAt(keys[i]))) {
                result[i] = types.charAt(keys[i]) - '0';
            }
        }
        return result;
    }

    public int getLightness() {
        return getInt(DeviceStateAttrKey.LIGHTNESS);
    }

    /**
     * Writes only the lightness key; the HSL string, hsl_lightness and brightness are separate
     * keys and keep their values.
     */
    public void setLightness(int lightness) {
        put(DeviceStateAttrKey.LIGHTNESS, lightness);
    }

    public int getTemp() {
        return getInt(DeviceStateAttrKey.TEMP);
    }

    public void setTemp(int temp) {
        put(DeviceStateAttrKey.TEMP, temp);
    }

    public float getHue() {
        return getFloat(DeviceStateAttrKey.HUE);
    }

    public void setHue(float hue) {
        put(DeviceStateAttrKey.HUE, hue);
    }

    public float getSaturation() {
        return getFloat(DeviceStateAttrKey.SATURATION);
    }

    public void setSaturation(float saturation) {
        put(DeviceStateAttrKey.SATURATION, saturation);
    }

    public float getBrightnessFloat() {
        return getFloat(DeviceStateAttrKey.BRIGHTNESS);
    }

    public void setBrightnessFloat(float brightness) {
        put(DeviceStateAttrKey.BRIGHTNESS, brightness);
    }

    public void setSingleModeHue(float hue) {
        put(DeviceStateAttrKey.S_MODE_HUE, hue);
    }

    public void setSingleModeSaturation(float saturation) {
        put(DeviceStateAttrKey.S_MODE_SAT, saturation);
    }

    public void setSingleModeBrightness(float brightness) {
        put(DeviceStateAttrKey.S_MODE_BRI, brightness);
    }

    public void setSingleModeSpeed(int speed) {
        put(DeviceStateAttrKey.S_MODE_SPEED, speed);
    }

    /** The colour as 12 hex digits: hue, saturation and lightness on 0..65535. */
    public String getHsl() {
        return attrs.get(DeviceStateAttrKey.HSL);
    }

    /**
     * Stored as given without checking; a value that is not 12 characters makes getHsl_S and
     * getHsl_L return 0.
     */
    public void setHsl(String hsl) {
        attrs.put(DeviceStateAttrKey.HSL, hsl);
    }

    /**
     * hsl_lightness and hsl_saturation are attributes of their own, separate from the parts of the
     * HSL string read by getHsl_L and getHsl_S.
     */
    public int getHsl_lightness() {
        return getInt(DeviceStateAttrKey.HSL_LIGHTNESS);
    }

    public void setHsl_lightness(int lightness) {
        put(DeviceStateAttrKey.HSL_LIGHTNESS, lightness);
    }

    public int getHsl_Saturation() {
        return getInt(DeviceStateAttrKey.HSL_SATURATION);
    }

    public void setHsl_Saturation(int saturation) {
        put(DeviceStateAttrKey.HSL_SATURATION, saturation);
    }

    /** The saturation part of the HSL colour, 0..65535. */
    public int getHsl_S() {
        return hslPart(1);
    }

    /** The lightness part of the HSL colour, 0..65535. */
    public int getHsl_L() {
        return hslPart(2);
    }

    public int getScene() {
        return getInt(DeviceStateAttrKey.SCENE);
    }

    public void setScene(int scene) {
        put(DeviceStateAttrKey.SCENE, scene);
    }

    public int getMode() {
        return getInt(DeviceStateAttrKey.MODE);
    }

    public void setMode(int mode) {
        put(DeviceStateAttrKey.MODE, mode);
    }

    public int getSpeed() {
        return getInt(DeviceStateAttrKey.SPEED);
    }

    public void setSpeed(int speed) {
        put(DeviceStateAttrKey.SPEED, speed);
    }

    public void setMixMode(int mode) {
        put(DeviceStateAttrKey.MIX_MODE, mode);
    }

    public void setMixModeSat(float saturation) {
        put(DeviceStateAttrKey.M_MODE_SAT, saturation);
    }

    public void setMixModeLig(float lightness) {
        put(DeviceStateAttrKey.M_MODE_BRI, lightness);
    }

    public void setMixModeSpeed(int speed) {
        put(DeviceStateAttrKey.M_MODE_SPEED, speed);
    }

    public void setCtrl_percent(int percent) {
        put(DeviceStateAttrKey.CTRL_PERCENT, percent);
    }

    public int getCtrl_percent() {
        return getInt(DeviceStateAttrKey.CTRL_PERCENT);
    }

    public int getWakeUp() {
        return getInt(DeviceStateAttrKey.WAKE_UP);
    }

    /** The strip length as set with set_strip_len. */
    public String getStripLenString() {
        // A missing or unreadable length gives "0", and decimal text is truncated, so "12.5"
        // becomes "12".
        return String.valueOf(getInt(DeviceStateAttrKey.STRIP_LEN));
    }

    public int getRgbType() {
        return getInt(DeviceStateAttrKey.RGB_TYPE);
    }

    /** The rest timer, in seconds. */
    public int getTiming_period() {
        return getInt(DeviceStateAttrKey.TIMING_PERIOD);
    }

    public void setTiming_period(int seconds) {
        put(DeviceStateAttrKey.TIMING_PERIOD, seconds);
    }

    public int getMotor_shake_mode() {
        return getInt(DeviceStateAttrKey.MOTOR_SHAKE_MODE);
    }

    public void setMotor_shake_mode(int mode) {
        put(DeviceStateAttrKey.MOTOR_SHAKE_MODE, mode);
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the phone's language; the simple name
        // shows which manifest subclass was created.
        return String.format(Locale.ENGLISH, "%s{modelId=%d, attrs=%s}", getClass().getSimpleName(), modelId, attrs);
    }
}
