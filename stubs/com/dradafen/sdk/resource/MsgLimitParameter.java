// Stand-in for the maker's SDK: message rate-limit settings (kept, the in-memory cloud has no link to limit).
package com.dradafen.sdk.resource;

public class MsgLimitParameter {
    private boolean limitEnable;
    private int intervalMax;
    private int intervalMin;
    private int limitTime;
    private boolean limitLog;

    public void setLimitEnable(boolean limitEnable) { this.limitEnable = limitEnable; }
    public void setIntervalMax(int intervalMax) { this.intervalMax = intervalMax; }
    public void setIntervalMin(int intervalMin) { this.intervalMin = intervalMin; }
    public void setLimitTime(int limitTime) { this.limitTime = limitTime; }
    public void setLimitLog(boolean limitLog) { this.limitLog = limitLog; }
}
