// Stand-in for the maker's SDK: the user's message counters.
package com.dradafen.smart.bean.result;

public class MessageInfoResult {
    private int unReadMessageNum;
    private int messageIgnoreStatus;

    public MessageInfoResult(int unReadMessageNum, int messageIgnoreStatus) {
        this.unReadMessageNum = unReadMessageNum;
        this.messageIgnoreStatus = messageIgnoreStatus;
    }

    public int getUnReadMessageNum() { return unReadMessageNum; }
    public int getMessageIgnoreStatus() { return messageIgnoreStatus; }
}
