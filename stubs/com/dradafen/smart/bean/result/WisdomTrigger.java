// Stand-in for the maker's SDK: one command (key, value, delay in seconds) of an automation action.
package com.dradafen.smart.bean.result;

public class WisdomTrigger {
    private String name;
    private String value;
    private int type;
    private int delay;

    public WisdomTrigger() {
    }

    public WisdomTrigger(String name, String value, int type, int delay) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.delay = delay;
    }

    public String getName() { return name; }
    public String getValue() { return value; }
    public int getType() { return type; }
    public int getDelay() { return delay; }
}
