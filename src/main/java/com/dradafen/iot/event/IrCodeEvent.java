/*
 * Besides BaseEvent's type and payload it keeps the learned key code and its code data, both set
 * after construction and 0 or null until then.
 */
package com.dradafen.iot.event;

/**
 * An infrared key was learned: the key code and its code data.
 */
public class IrCodeEvent extends BaseEvent {
    private int code;
    private String codeData;

    public IrCodeEvent(int type) {
        super(type);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodeData() {
        return codeData;
    }

    public void setCodeData(String codeData) {
        this.codeData = codeData;
    }
}
