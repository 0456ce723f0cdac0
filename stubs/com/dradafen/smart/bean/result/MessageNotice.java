// Stand-in for the maker's SDK: a pushed notice about a user message.
package com.dradafen.smart.bean.result;

public class MessageNotice {
    private int isCheck;
    /** 1, 2 home sharing; 3, 4, 5 device alarms; 6 membership changed. */
    private int sourceType;
    private MessageInfo messageData;

    public int getIsCheck() { return isCheck; }
    public int getSourceType() { return sourceType; }
    public MessageInfo getMessageData() { return messageData; }

    @Override
    public String toString() { return "MessageNotice{" + sourceType + "," + (messageData == null ? null : messageData.getTitle()) + "}"; }
}
