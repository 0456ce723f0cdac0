// Stand-in for the maker's SDK: the timer part of an automation.
package com.dradafen.smart.bean.result;

public class WisdomTimeInfo {
    private TimeInfo timeInfo;

    public TimeInfo getTimeInfo() { return timeInfo; }
}
