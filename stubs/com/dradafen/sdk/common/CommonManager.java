// Stand-in for the maker's SDK: messages and app version of the in-memory cloud.
package com.dradafen.sdk.common;

import com.dradafen.sdk.Cloud;
import com.dradafen.smart.bean.result.AppVersionInfo;
import com.dradafen.smart.bean.result.MessageInfo;
import com.dradafen.smart.bean.result.MessageInfoResult;
import com.dradafen.smart.bean.result.MessageResult;

import java.util.ArrayList;
import java.util.List;

public class CommonManager {
    /** A newer version is needed when the data file's latestAppVersion is above versionName. */
    public void checkAppVersion(String appId, String versionName, ResultCallBack<AppVersionInfo> callback) {
        String latest = Cloud.data().latestAppVersion;
        Cloud.ok(callback, new AppVersionInfo(latest != null && compare(latest, versionName) > 0, latest));
    }

    public void userGetMessageInfos(ResultCallBack<MessageInfoResult> callback) {
        int unread = 0;
        for (MessageInfo message : Cloud.data().messages) {
            if (message.getReadStatus() == 0) unread++;
        }
        Cloud.ok(callback, new MessageInfoResult(unread, Cloud.data().messageIgnoreStatus));
    }

    /** Sets the message notification status; answers with the counters userGetMessageInfos gives. */
    public void setMessageIgnoreStatus(int status, ResultCallBack<MessageInfoResult> callback) {
        Cloud.data().messageIgnoreStatus = status;
        userGetMessageInfos(callback);
    }

    /** One page (from 0) of the messages of the given types (all when none), newest first; the page becomes read. */
    public void getUserMessageList(List<Integer> types, int pageIndex, int pageSize, ResultCallBack<MessageResult> callback) {
        List<MessageInfo> matching = new ArrayList<>();
        for (MessageInfo message : Cloud.data().messages) {
            if (types == null || types.isEmpty() || types.contains(message.getMessageType())) matching.add(message);
        }
        matching.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        int size = Math.max(1, pageSize);
        List<MessageInfo> page = new ArrayList<>();
        for (int i = pageIndex * size; i >= 0 && i < matching.size() && i < (pageIndex + 1) * size; i++) {
            matching.get(i).setReadStatus(1);
            page.add(Cloud.copy(matching.get(i), MessageInfo.class));
        }
        Cloud.ok(callback, new MessageResult(page, (matching.size() + size - 1) / size));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
