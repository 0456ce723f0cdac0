/*
 * Builds rows for the adapter library's sectioned list: the two-argument constructor passes a
 * header flag and its text, the other wraps one MessageInfo.
 */
package com.dradafen.iot.data.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.dradafen.smart.bean.result.MessageInfo;

/**
 * A row of the message list: a date header or one message.
 */
public class MessageSection extends SectionEntity<MessageInfo> {
    public MessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MessageSection(MessageInfo info) {
        super(info);
    }
}
