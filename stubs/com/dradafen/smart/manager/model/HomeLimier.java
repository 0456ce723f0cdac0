// Stand-in for the maker's SDK: the group limits of the current home.
package com.dradafen.smart.manager.model;

public class HomeLimier {
    private int groupMax;
    private int groupShowMax;

    public int getGroupMax() { return groupMax; }
    public int getGroupShowMax() { return groupShowMax; }
}
