// Stand-in for the maker's SDK: one action of an automation.
package com.dradafen.smart.bean.result;

import java.util.ArrayList;
import java.util.List;

public class WisdomImplement {
    /** 1 group, 2 device, 3 run another automation (id = its wid). */
    private int implementType;
    private int id;
    private String pid;
    private List<WisdomTrigger> triggers = new ArrayList<>();
    /** 2 running, 3 failed (e.g. its device was removed). */
    private int implementStatus;

    public WisdomImplement() {
    }

    public WisdomImplement(int implementType, int id, String pid, List<WisdomTrigger> triggers) {
        this.implementType = implementType;
        this.id = id;
        this.pid = pid;
        if (triggers != null) this.triggers = triggers;
    }

    public int getImplementType() { return implementType; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPid() { return pid; }

    public List<WisdomTrigger> getTriggers() {
        if (triggers == null) triggers = new ArrayList<>();
        return triggers;
    }

    public int getImplementStatus() { return implementStatus; }
    public void setImplementStatus(int implementStatus) { this.implementStatus = implementStatus; }
}
