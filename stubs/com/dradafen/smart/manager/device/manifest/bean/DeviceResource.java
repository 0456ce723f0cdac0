// Stand-in for the maker's SDK: the texts and icons (resource ids) a manifest gives one product.
package com.dradafen.smart.manager.device.manifest.bean;

public class DeviceResource {
    private int deviceOpenHint;
    private int deviceCloseHint;
    private int deviceIcon;
    private int deviceAutoIcon;
    private int deviceOpenIcon;
    private int deviceCloseIcon;
    private int deviceControlIcon;
    private int deviceControlCloseIcon;
    private int groupIcon;
    private int groupOpenIcon;
    private int groupCloseIcon;
    private int groupAutoIcon;
    private int groupControlIcon;
    private int groupControlCloseIcon;

    public void setDeviceOpenHint(int v) { deviceOpenHint = v; }
    public void setDeviceCloseHint(int v) { deviceCloseHint = v; }
    public int getDeviceIcon() { return deviceIcon; }
    public void setDeviceIcon(int v) { deviceIcon = v; }
    public int getDeviceAutoIcon() { return deviceAutoIcon; }
    public void setDeviceAutoIcon(int v) { deviceAutoIcon = v; }
    public int getDeviceOpenIcon() { return deviceOpenIcon; }
    public void setDeviceOpenIcon(int v) { deviceOpenIcon = v; }
    public int getDeviceCloseIcon() { return deviceCloseIcon; }
    public void setDeviceCloseIcon(int v) { deviceCloseIcon = v; }
    public int getDeviceControlIcon() { return deviceControlIcon; }
    public void setDeviceControlIcon(int v) { deviceControlIcon = v; }
    public int getDeviceControlCloseIcon() { return deviceControlCloseIcon; }
    public void setDeviceControlCloseIcon(int v) { deviceControlCloseIcon = v; }
    public int getGroupIcon() { return groupIcon; }
    public void setGroupIcon(int v) { groupIcon = v; }
    public int getGroupOpenIcon() { return groupOpenIcon; }
    public void setGroupOpenIcon(int v) { groupOpenIcon = v; }
    public int getGroupCloseIcon() { return groupCloseIcon; }
    public void setGroupCloseIcon(int v) { groupCloseIcon = v; }
    public int getGroupAutoIcon() { return groupAutoIcon; }
    public void setGroupAutoIcon(int v) { groupAutoIcon = v; }
    public int getGroupControlIcon() { return groupControlIcon; }
    public void setGroupControlIcon(int v) { groupControlIcon = v; }
    public int getGroupControlCloseIcon() { return groupControlCloseIcon; }
    public void setGroupControlCloseIcon(int v) { groupControlCloseIcon = v; }
}
