// Stand-in for the camera SDK: a camera of the camera-cloud stand-in (CameraRequestManager).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only serial, name, status and encryption flag, where the SDK's device info also holds
 * its camera list, type, defence and cover, among others.
 */
public class EZDeviceInfo implements Parcelable {
    private String deviceSerial;
    private String deviceName;
    /** 1 online. */
    private int status;
    private int isEncrypt;

    public EZDeviceInfo(String deviceSerial, String deviceName, int status, int isEncrypt) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.status = status;
        this.isEncrypt = isEncrypt;
    }

    public String getDeviceSerial() { return deviceSerial; }
    public String getDeviceName() { return deviceName; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getIsEncrypt() { return isEncrypt; }
    public void setIsEncrypt(int isEncrypt) { this.isEncrypt = isEncrypt; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(deviceName);
        dest.writeInt(status);
        dest.writeInt(isEncrypt);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public EZDeviceInfo[] newArray(int size) { return new EZDeviceInfo[size]; }
    };
}
