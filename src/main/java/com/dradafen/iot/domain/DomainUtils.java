/*
 * A pure lookup: the country code is upper-cased and checked first for China, then against a fixed
 * set of European codes, and anything else, null included, goes to the US region.
 */
package com.dradafen.iot.domain;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Picks the server region for a country: "CN" for China, "DE" for Europe, "US" for the rest.
 */
public class DomainUtils {
    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList(
            "AD", "AL", "AT", "BA", "BE", "BG", "BY", "CH", "CY", "CZ", "DE", "DK", "EE", "ES", "FI",
            "FO", "FR", "GB", "GI", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV", "MC",
            "MD", "ME", "MK", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "SE", "SI", "SK", "SM", "UA",
            "VA", "XK"));

    public static String getDomainFlag(String countryCode) {
        if (countryCode == null) {
            return "US";
        }
        // Case does not matter: "de" and "DE" both give "DE", "cn" gives "CN" and "jp" gives "US".
        String code = countryCode.toUpperCase();
        if ("CN".equals(code)) {
            return "CN";
        }
        if (EUROPE.contains(code)) {
            return "DE";
        }
        return "US";
    }
}
