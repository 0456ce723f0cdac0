// Stand-in for the maker's SDK: the signed-in user of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.manager.model;

public class UserModel {
    private int userId;
    private String account;
    private String nickName;

    public int getUserId() { return userId; }
    public String getAccount() { return account; }
    public String getNickName() { return nickName; }

    @Override
    public String toString() { return "UserModel{" + userId + "," + account + "}"; }
}
