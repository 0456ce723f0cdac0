// Stand-in for the maker's SDK: an automation ("wisdom") of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.bean.result;

import java.util.ArrayList;
import java.util.List;

public class WisdomModel {
    private WisdomBean wisdom;
    private List<WisdomCondition> wisdomConditions = new ArrayList<>();
    private List<WisdomImplement> wisdomImplements = new ArrayList<>();
    private int sort;

    public WisdomBean getWisdom() { return wisdom; }
    public void setWisdom(WisdomBean wisdom) { this.wisdom = wisdom; }

    public List<WisdomCondition> getWisdomConditions() {
        if (wisdomConditions == null) wisdomConditions = new ArrayList<>();
        return wisdomConditions;
    }

    public List<WisdomImplement> getWisdomImplements() {
        if (wisdomImplements == null) wisdomImplements = new ArrayList<>();
        return wisdomImplements;
    }

    public int getSort() { return sort; }
    public void setSort(int sort) { this.sort = sort; }

    public static class WisdomBean {
        private long wid;
        private int hid;
        private String wisdomName;
        private String wisdomIcon;
        /** 1 manual (one tap), 2 automatic, 4 bound to a panel key. */
        private int wisdomType;
        private int onoff = 1;
        private int wisdomStatus;
        private int supportHomePage;
        private int wisdomTopType;
        private int wisdomSuggestType;
        /** 1 all conditions, 2 any condition. */
        private int andOr = 2;
        private WisdomEffectiveTime effectiveTime;
        private String relationWids;

        public long getWid() { return wid; }
        public void setWid(long wid) { this.wid = wid; }
        public int getHid() { return hid; }
        public void setHid(int hid) { this.hid = hid; }
        public String getWisdomName() { return wisdomName; }
        public void setWisdomName(String wisdomName) { this.wisdomName = wisdomName; }
        public String getWisdomIcon() { return wisdomIcon; }
        public void setWisdomIcon(String wisdomIcon) { this.wisdomIcon = wisdomIcon; }
        public int getWisdomType() { return wisdomType; }
        public void setWisdomType(int wisdomType) { this.wisdomType = wisdomType; }
        public int getOnoff() { return onoff; }
        public void setOnoff(int onoff) { this.onoff = onoff; }
        public int getWisdomStatus() { return wisdomStatus; }
        public int getSupportHomePage() { return supportHomePage; }
        public void setSupportHomePage(int supportHomePage) { this.supportHomePage = supportHomePage; }
        public int getWisdomTopType() { return wisdomTopType; }
        public void setWisdomTopType(int wisdomTopType) { this.wisdomTopType = wisdomTopType; }
        public int getWisdomSuggestType() { return wisdomSuggestType; }
        public void setWisdomSuggestType(int wisdomSuggestType) { this.wisdomSuggestType = wisdomSuggestType; }
        public int getAndOr() { return andOr; }
        public void setAndOr(int andOr) { this.andOr = andOr; }
        public WisdomEffectiveTime getEffectiveTime() { return effectiveTime; }
        public void setEffectiveTime(WisdomEffectiveTime effectiveTime) { this.effectiveTime = effectiveTime; }
        public String getRelationWids() { return relationWids; }
        public void setRelationWids(String relationWids) { this.relationWids = relationWids; }
    }
}
