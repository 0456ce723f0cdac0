// Stand-in for the maker's SDK: which automations of the current home to list.
package com.dradafen.sdk.wisdom;

public class QueryWisdomParameter {
    private boolean supportHomePage;

    public boolean isSupportHomePage() { return supportHomePage; }
    public void setSupportHomePage(boolean supportHomePage) { this.supportHomePage = supportHomePage; }
}
