// Stand-in for the maker's SDK: home member and invitation calls, applied to the in-memory cloud.
package com.dradafen.sdk.home.member;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.sdk.home.OnHomeStatusListener;
import com.dradafen.smart.bean.result.MessageInfo;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class MemberManager {
    public void registerMemberStatusListener(OnMemberStatusListener listener) {
        Cloud.register(OnMemberStatusListener.class, listener);
    }

    /** Owners and admins share the home with an account; authType 1 admin, 9 member. */
    public void addHomeShareMember(int homeId, String account, String nickName, int authType, ResultCallBack<Integer> callback) {
        if (Cloud.home(homeId) == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
            return;
        }
        if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
            return;
        }
        int mid = 1;
        for (Cloud.Member member : Cloud.data().members) {
            if (member.homeId == homeId && member.account.equalsIgnoreCase(account)) {
                Cloud.fail(callback, Cloud.ERR_HANDLED, account + " is already a member");
                return;
            }
            mid = Math.max(mid, member.mid + 1);
        }
        Cloud.Member member = new Cloud.Member();
        member.mid = mid;
        member.homeId = homeId;
        member.account = account;
        member.nickName = nickName;
        member.authType = authType;
        Cloud.data().members.add(member);
        Cloud.ok(callback, mid);
        Cloud.fire(OnMemberStatusListener.class, l -> l.onMemberAdded(member.mid, nickName));
    }

    public void getHomeMemberList(int homeId, ResultCallBack<List<MemberModel>> callback) {
        if (Cloud.home(homeId) == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
            return;
        }
        List<MemberModel> list = new ArrayList<>();
        for (Cloud.Member member : Cloud.data().members) {
            if (member.homeId == homeId) list.add(Cloud.GSON.fromJson(Cloud.GSON.toJson(member), MemberModel.class));
        }
        Cloud.ok(callback, list);
    }

    /** Answers a home invitation: status 1 joins the home, 2 refuses. */
    public void acceptInvitations(int homeId, long messageId, int status, ResultCallBack<Integer> callback) {
        MessageInfo message = null;
        for (MessageInfo info : Cloud.data().messages) {
            if (info.getMessageId() == messageId) message = info;
        }
        HomeModel home = null;
        for (HomeModel candidate : Cloud.data().homes) {
            if (candidate.getHomeId() == homeId) home = candidate;
        }
        if (message == null || home == null || message.getHId() != homeId) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "invitation " + messageId + " not found");
            return;
        }
        if (message.getDealStatus() != 0 || !home.isInvited()) {
            message.setDealStatus(message.getDealStatus() != 0 ? message.getDealStatus() : 4);
            Cloud.fail(callback, Cloud.ERR_HANDLED, "already handled");
            return;
        }
        message.setDealStatus(status);
        Cloud.ok(callback, status);
        if (status == 1) {
            home.setInvited(false);
            String name = home.getHomeName();
            Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeAdded(homeId, name));
        }
    }
}
