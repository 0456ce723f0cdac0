/*
 * Stands apart from BaseEvent: the code is fixed by the constructor while the kind and the id list
 * are set afterwards, so until setType and setData they read 0 and null.
 */
package com.dradafen.iot.event;

/**
 * Devices, groups or rooms were removed (code 80001): the data is the list of ids and the type
 * tells which kind (2 devices, 1 groups, 10 rooms).
 */
public class DeviceListEvent {
    private final int code;
    private int type;
    private Object data;

    public DeviceListEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DeviceListEvent{code=" + code + ", type=" + type + ", data=" + data + "}";
    }
}
