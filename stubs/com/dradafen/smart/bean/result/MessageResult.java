// Stand-in for the maker's SDK: one page of user messages.
package com.dradafen.smart.bean.result;

import java.util.ArrayList;
import java.util.List;

public class MessageResult {
    private List<MessageInfo> messageList = new ArrayList<>();
    private int totalPage;

    public MessageResult(List<MessageInfo> messageList, int totalPage) {
        this.messageList = messageList;
        this.totalPage = totalPage;
    }

    public List<MessageInfo> getMessageList() { return messageList; }
    public int getTotalPage() { return totalPage; }
}
