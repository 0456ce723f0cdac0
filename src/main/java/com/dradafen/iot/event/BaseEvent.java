/*
 * The type is fixed at construction while the payload is set afterwards and stays null until
 * setData; subclasses add only their own class, so subscribers can tell events apart.
 */
package com.dradafen.iot.event;

/**
 * Base of the app's typed EventBus events: the event type given to the constructor and the data
 * it carries.
 */
public class BaseEvent {
    private int type;
    private Object data;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", data=" + data + "}";
    }
}
