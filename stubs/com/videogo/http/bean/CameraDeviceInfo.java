// Stand-in for the camera SDK: a camera's alarm settings.
package com.videogo.http.bean;

public class CameraDeviceInfo {
    private String deviceSerial;
    /** 1 alarm on. */
    private int defence;
    /** 0, 1 or 2. */
    private int alarmSoundMode;

    public CameraDeviceInfo(String deviceSerial, int defence, int alarmSoundMode) {
        this.deviceSerial = deviceSerial;
        this.defence = defence;
        this.alarmSoundMode = alarmSoundMode;
    }

    public String getDeviceSerial() { return deviceSerial; }
    public int getDefence() { return defence; }
    public void setDefence(int defence) { this.defence = defence; }
    public int getAlarmSoundMode() { return alarmSoundMode; }
    public void setAlarmSoundMode(int alarmSoundMode) { this.alarmSoundMode = alarmSoundMode; }
}
