// Stand-in for the maker's SDK: the devices bound to one key of a remote or panel.
package com.dradafen.smart.bean.request;

import java.util.ArrayList;
import java.util.List;

public class RemoteBind {
    private int did;
    private String name;
    /** Key index as two hex digits followed by the remote's MAC tail. */
    private String rcId;
    /** 0 mesh, 1 other. */
    private int type;
    private List<Integer> list = new ArrayList<>();
    private List<Integer> addDids = new ArrayList<>();
    private List<Integer> delDids = new ArrayList<>();

    public int getDid() { return did; }
    public void setDid(int did) { this.did = did; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRcId() { return rcId; }
    public void setRcId(String rcId) { this.rcId = rcId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public List<Integer> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public List<Integer> getAddDids() {
        if (addDids == null) addDids = new ArrayList<>();
        return addDids;
    }

    public void setAddDids(List<Integer> addDids) { this.addDids = addDids; }

    public List<Integer> getDelDids() {
        if (delDids == null) delDids = new ArrayList<>();
        return delDids;
    }

    public void setDelDids(List<Integer> delDids) { this.delDids = delDids; }
}
