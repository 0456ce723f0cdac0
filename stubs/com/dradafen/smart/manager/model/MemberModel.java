// Stand-in for the maker's SDK: a home member of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class MemberModel {
    private int mid;
    private String account;
    private String nickName;
    /** 0 owner, 1 admin, 9 member. */
    private int authType;

    public int getMid() { return mid; }
    public String getAccount() { return account; }
    public String getNickName() { return nickName; }
    public int getAuthType() { return authType; }
}
