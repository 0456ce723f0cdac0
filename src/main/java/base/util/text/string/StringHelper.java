/*
 * Joins strings for log lines and display texts, and turns a raw integer into a scaled double. The
 * logging methods build the whole line first and then pass it to LogUtil2.debug under the caller's
 * tag.
 */
package base.util.text.string;

import com.manridy.applib.utils.LogUtil2;

/**
 * Small string-building helpers for log lines and display texts.
 */
public class StringHelper {

    /** The parts joined with nothing between them ("null" for a null part). */
    public static String concat(Object... parts) {
        // With no parts the result is the empty string.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * A builder that starts with the given text, ready for the appendAndLog methods to extend.
     */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** prefix + text + suffix, e.g. an HTML font tag around a text. */
    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static void debugLog(String start, String value, String end, String tag) {
        LogUtil2.debug(tag, start + value + end);
    }

    /** Appends the suffix and logs the whole line under the tag. */
    public static void appendAndLog(StringBuilder sb, String suffix, String tag) {
        // The caller's builder keeps the appended suffix, so a second call on the same builder
        // logs the earlier text again.
        LogUtil2.debug(tag, sb.append(suffix).toString());
    }

    /** Appends the value and the suffix and logs the whole line under the tag. */
    public static void appendAndLog(StringBuilder sb, int value, String suffix, String tag) {
        LogUtil2.debug(tag, sb.append(value).append(suffix).toString());
    }

    /** value * factor / divisor + offset. */
    public static double scaleValue(int value, double factor, double divisor, double offset) {
        // The multiply is done in double, so a large value cannot overflow int. For example, value
        // 50, factor 2, divisor 10 and offset 1 give 100.0 / 10 + 1 = 11.0. A divisor of 0 gives
        // infinity or NaN rather than an exception.
        return value * factor / divisor + offset;
    }
}
