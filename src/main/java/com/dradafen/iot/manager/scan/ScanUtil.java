/*
 * Regex test for scanned text; a null input never matches.
 */
package com.dradafen.iot.manager.scan;

import java.util.regex.Pattern;

/**
 * Checks scanned codes.
 */
public class ScanUtil {

    /** Whether the pattern is found in the text (anchor it with ^ / $ to match the whole). */
    public static boolean matches(String regex, String input) {
        // The pattern is compiled anew on every call.
        return input != null && Pattern.compile(regex).matcher(input).find();
    }
}
