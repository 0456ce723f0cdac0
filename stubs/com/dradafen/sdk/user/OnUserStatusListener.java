// Stand-in for the maker's SDK: user account events.
package com.dradafen.sdk.user;

import com.dradafen.smart.bean.result.MessageNotice;

public interface OnUserStatusListener {
    void onUserDiffLogin();
    void onUserInfoChanged();
    void onUserNotice(MessageNotice messageNotice);
    void onUserOverdue();
}
