/*
 * A static helper with no instances. It covers toasts (posted to the main thread when needed),
 * objects stored as JSON strings in one MMKV store through Gson, linear spin animations, numeric
 * picker labels, colour conversions that delegate to CacheKeys, and bit tests on a device
 * attribute integer. Colour values use three 16-bit fields, written as twelve hex digits.
 */
package com.dradafen.iot.common;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.dradafen.iot.App;
import com.manridy.applib.utils.MmkvUtil;

import java.nio.charset.StandardCharsets;

/**
 * The app's own small utility class: toasts, objects cached as JSON, loading animations, number
 * labels, colour conversions between ARGB and the devices' HSL hex form, and device attribute bits.
 */
public class AppUtil {
    /** MMKV store of the objects cached through {@link #putCache(String, Object)}. */
    private static final String CACHE_ID = "default_mmkv";
    /** Longest name, in UTF-8 bytes, that {@link #isNameTooLong(String)} accepts (as EmojiLengthFilter). */
    private static final int MAX_NAME_BYTES = 45;
    /** Device attribute bit: the device supports automation rules and groups. */
    private static final int ATTR_BIT_DEVICE_RULE = 7;
    /** Device attribute bit: the device supports brightness and temperature step control. */
    private static final int ATTR_BIT_STEP_CONTROL = 11;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtil() {
    }

    /** Shows a short toast with a string resource. */
    public static void showToast(int resId) {
        // Before the application instance exists, nothing is shown.
        App app = App.getInstance();
        if (app != null) {
            showToast(app.getString(resId));
        }
    }

    /** Shows a short toast with a text, on the main thread. */
    public static void showToast(CharSequence text) {
        final App app = App.getInstance();
        if (app == null || text == null) {
            return;
        }
        // Toasts are made on the main looper. From another thread the call is posted, so it
        // returns at once and the toast shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** Parses hexadecimal text (e.g. a product type "04"); -1 when it is not a number. */
    public static int parseHex(String hex) {
        try {
            // For example, "04" gives 4 and " ff " gives 255. Null, empty or non-hex text, or a
            // value past Integer.MAX_VALUE, gives -1.
            return Integer.parseInt(hex.trim(), 16);
        } catch (Exception e) {
            return -1;
        }
    }

    /** True when a name is longer than the app allows. */
    public static boolean isNameTooLong(String name) {
        // Bytes are counted, not characters: 15 three-byte characters make 45 and pass, while 16
        // make 48 and fail. A null name is never too long.
        return name != null && name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES;
    }

    /** Caches an object as JSON under the key; null clears the entry. */
    public static void putCache(String key, Object value) {
        MmkvUtil.put(CACHE_ID, key, value == null ? null : GsonHelper.getInstance().toJson(value));
    }

    /** Reads an object cached by {@link #putCache(String, Object)}; null when there is none. */
    public static <T> T getCache(String key, Class<T> type) {
        // The empty-string default makes a missing key look the same as an empty entry.
        Object json = MmkvUtil.get(CACHE_ID, key, "");
        // A missing, empty or non-String entry gives null, and so does JSON that Gson cannot parse
        // into the type.
        if (!(json instanceof String) || TextUtils.isEmpty((String) json)) {
            return null;
        }
        try {
            return GsonHelper.getInstance().fromJson((String) json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /** A loading spin of one turn in the given time; it ends, so listeners get onAnimationEnd. */
    public static RotateAnimation spinOnce(int durationMs) {
        RotateAnimation animation = rotation(durationMs);
        // With no repeat the animation ends after one turn, which is what lets an end listener
        // fire.
        animation.setRepeatCount(0);
        return animation;
    }

    /** A loading spin of one turn per given time that repeats until it is cleared. */
    public static RotateAnimation spinRepeating(int durationMs) {
        RotateAnimation animation = rotation(durationMs);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    private static RotateAnimation rotation(int durationMs) {
        // Turns from 0 to 360 degrees about the view's own centre. The linear interpolator keeps
        // the speed even, so repeats join without a pause.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /** Labels "0" .. n-1 (hours). */
    public static String[] labelsFromZero(int n) {
        // An n of 0 gives an empty array. For example, n = 24 gives "0" to "23", whereas
        // labelsFromOne(12) gives "1" to "12".
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            values[i] = String.valueOf(i);
        }
        return values;
    }

    /** Labels "1" .. n (months, days). */
    public static String[] labelsFromOne(int n) {
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            values[i] = String.valueOf(i + 1);
        }
        return values;
    }

    /** The red, green and blue (0..255) of a device HSL hex string ("hhhhssssllll"). */
    public static int[] hslHexToRgb(String hslHex) {
        float[] rgb = CacheKeys.hsbHexToRgb(hslHex);
        // The float channels are rounded to the nearest whole value.
        return new int[]{Math.round(rgb[0]), Math.round(rgb[1]), Math.round(rgb[2])};
    }

    /** A colour as the device HSL hex string: hue, saturation, lightness, 4 hex digits each. */
    public static String colorToHslHex(int color) {
        // Alpha is dropped; only red, green and blue go to the conversion.
        return CacheKeys.rgbToHsvHex(rgbOf(color));
    }

    /** A colour as the device HSL values, each on 0..65535. */
    public static int[] colorToHslValues(int color) {
        return CacheKeys.rgbToHsvValues(rgbOf(color));
    }

    /** A device HSL hex string as its three values on 0..65535; zeros when it is malformed. */
    public static int[] hslHexToValues(String hslHex) {
        int[] values = new int[3];
        // Anything other than exactly twelve characters gives three zeros.
        if (hslHex == null || hslHex.length() != 12) {
            return values;
        }
        try {
            for (int i = 0; i < 3; i++) {
                // Each 4-digit group is one value; for example, "0000ffff8000" gives 0, 65535 and
                // 32768.
                values[i] = Integer.parseInt(hslHex.substring(i * 4, i * 4 + 4), 16);
            }
        } catch (NumberFormatException e) {
            // Returns a fresh zero array, so a partly parsed string never returns half its values.
            return new int[3];
        }
        return values;
    }

    /** Attribute bit: brightness and temperature step control is supported. */
    public static boolean supportsStepControl(int attribute) {
        // Shifts the bit down and masks it. For example, attribute 0x880 (2176) has both bit 11
        // and bit 7 set, so both tests return true.
        return (attribute >> ATTR_BIT_STEP_CONTROL & 1) == 1;
    }

    /** Attribute bit: the device supports automation rules and groups. */
    public static boolean supportsDeviceRule(int attribute) {
        return (attribute >> ATTR_BIT_DEVICE_RULE & 1) == 1;
    }

    private static float[] rgbOf(int color) {
        return new float[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
