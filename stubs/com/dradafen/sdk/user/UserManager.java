// Stand-in for the maker's SDK: the user account of the in-memory cloud.
package com.dradafen.sdk.user;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.UserModel;

public class UserManager {
    public void registerUserStatusListener(OnUserStatusListener listener) {
        Cloud.register(OnUserStatusListener.class, listener);
    }

    /** Checks the account (any case) and password against the data file's user. */
    public void login(String account, String password, ResultCallBack<UserModel> callback) {
        Cloud.Account user = Cloud.data().user;
        if (user.account != null && user.account.equalsIgnoreCase(account) && user.password != null && user.password.equals(password)) {
            Cloud.ok(callback, Cloud.user());
        } else {
            Cloud.fail(callback, Cloud.ERR_LOGIN, "wrong account or password");
        }
    }
}
