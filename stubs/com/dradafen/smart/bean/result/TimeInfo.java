// Stand-in for the maker's SDK: a time of day with repeat days.
package com.dradafen.smart.bean.result;

public class TimeInfo {
    public static int REPEAT_ONCE = 0;

    private TimeBean time;
    /** Binary weekday string, e.g. "1111100". */
    private String days;

    public TimeInfo() {
    }

    public TimeInfo(int hour, int min, String days) {
        time = new TimeBean();
        time.hour = hour;
        time.min = min;
        this.days = days;
    }

    public TimeBean getTime() { return time; }
    public String getDays() { return days; }

    public static class TimeBean {
        private int hour;
        private int min;

        public int getHour() { return hour; }
        public int getMin() { return min; }
    }
}
