// Stand-in for the maker's SDK: a device countdown of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class CountDownModel {
    private int deviceId;
    /** Epoch milliseconds at which the target commands run. */
    private long targetTime;
    /** Data file form: seconds from loading until targetTime (used when targetTime is 0). */
    private long remainSeconds;
    /** JSON map of command key to value, e.g. {"onoff":"0"}. */
    private String target;

    public int getDeviceId() { return deviceId; }
    public long getTargetTime() { return targetTime; }
    public void setTargetTime(long targetTime) { this.targetTime = targetTime; }
    public long getRemainSeconds() { return remainSeconds; }
    public String getTarget() { return target; }
}
