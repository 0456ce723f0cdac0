// Stand-in for the maker's SDK: home member events of the in-memory cloud.
package com.dradafen.sdk.home.member;

public interface OnMemberStatusListener {
    void onMemberAdded(int mid, String name);
    void onMemberDataChanged(int mid, String json);
    void onMemberRemoved(int mid, String json);
}
