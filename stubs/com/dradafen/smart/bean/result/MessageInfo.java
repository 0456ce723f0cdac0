// Stand-in for the maker's SDK: a user message of the in-memory cloud (see com.dradafen.sdk.Cloud).
package com.dradafen.smart.bean.result;

public class MessageInfo {
    private long messageId;
    private int hId;
    /** Message type the list is filtered by; type 2 is a home invitation. */
    private int messageType;
    private String title;
    private String msgContent;
    /** 0 open, 1 agreed, 2 refused, 4 already handled. */
    private int dealStatus;
    private int readStatus;
    private long createTime;

    public long getMessageId() { return messageId; }
    public int getHId() { return hId; }
    public int getMessageType() { return messageType; }
    public String getTitle() { return title; }
    public String getMsgContent() { return msgContent; }
    public int getDealStatus() { return dealStatus; }
    public void setDealStatus(int dealStatus) { this.dealStatus = dealStatus; }
    public int getReadStatus() { return readStatus; }
    public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
    public long getCreateTime() { return createTime; }
}
