// Stand-in for the maker's SDK: when an automation may run.
package com.dradafen.smart.bean.result;

public class WisdomEffectiveTime {
    /** 1 all day, 2 daytime, 3 night, 4 from startInfo to endInfo. */
    private int type = 1;
    private TimeInfo.TimeBean startInfo;
    private TimeInfo.TimeBean endInfo;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public TimeInfo.TimeBean getStartInfo() { return startInfo; }
    public TimeInfo.TimeBean getEndInfo() { return endInfo; }
}
