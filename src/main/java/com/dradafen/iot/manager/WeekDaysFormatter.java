/*
 * Turns a repeat-day bit mask into display text. Four whole-week patterns map to fixed string
 * resources. Any other set of days becomes the locale's short weekday names in Monday-first order,
 * separated by single spaces.
 */
package com.dradafen.iot.manager;

import com.dradafen.iot.App;
import com.ledvance.smart.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text for the repeat days of a timer or automation. The mask is the weekday string read as
 * binary ("1111100" = Monday to Friday): the highest of seven bits is Monday, bit 0 is Sunday.
 */
public class WeekDaysFormatter {
    private static final WeekDaysFormatter INSTANCE = new WeekDaysFormatter();
    private static final int EVERY_DAY = 0x7f;
    private static final int WORKDAYS = 0x7c;
    private static final int WEEKEND = 0x03;
    /** Calendar days in mask order, Monday first. */
    private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    public static WeekDaysFormatter getInstance() {
        return INSTANCE;
    }

    public String formatRepeat(byte mask) {
        // Only the low seven bits count, so the byte's top bit and any sign extension are dropped.
        // Zero means the timer runs once.
        int days = mask & EVERY_DAY;
        if (days == 0) {
            return App.getInstance().getString(R.string.core_repeat_once);
        } else if (days == EVERY_DAY) {
            return App.getInstance().getString(R.string.core_repeat_every_day);
        } else if (days == WORKDAYS) {
            return App.getInstance().getString(R.string.core_repeat_workdays);
        } else if (days == WEEKEND) {
            return App.getInstance().getString(R.string.core_repeat_weekend);
        }
        // getShortWeekdays is indexed by the Calendar day constants, which DAYS supplies.
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            // Position i reads bit 6 - i. Example: mask 0x50 (1010000) sets bits 6 and 4, hit at i
            // = 0 and i = 2, giving Monday's and Wednesday's short names joined by a space.
            if ((days >> (6 - i) & 1) == 1) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(names[DAYS[i]]);
            }
        }
        return sb.toString();
    }
}
