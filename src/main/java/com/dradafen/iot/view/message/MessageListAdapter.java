/*
 * Adapter for the message list. It wraps each MessageInfo in a MessageSection and draws it. For a
 * home invitation (type 2) it shows agree and refuse buttons while the invitation is open (status
 * 0), and afterwards a status text looked up from DEAL_TEXT. Taps on the buttons are reported as
 * child clicks to whoever set the adapter's child click listener.
 */
package com.dradafen.iot.view.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradafen.iot.data.bean.MessageSection;
import com.dradafen.smart.bean.result.MessageInfo;
import com.ledvance.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The message rows; an open home invitation (type 2) offers agree and refuse, a handled one shows
 * its answer.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageSection, BaseViewHolder> {
    /**
     * Indexed by deal status; 1, 2 and 4 have a text, while the 0 entries mark statuses that show
     * none.
     */
    private static final int[] DEAL_TEXT = {0, R.string.homemgmt_msg_agreed, R.string.homemgmt_msg_refused, 0, R.string.homemgmt_msg_handled};

    public MessageListAdapter(List<MessageSection> data) {
        super(R.layout.item_message, data);
    }

    /** Shows these messages in place of the current ones. */
    public void setMessages(List<MessageInfo> messages) {
        // Replaces the list, as for a first page or a refresh.
        setNewData(sections(messages));
    }

    /** Adds the messages of the next page. */
    public void addMessages(List<MessageInfo> messages) {
        // Appends after the current rows, as for paging.
        addData(sections(messages));
    }

    private static List<MessageSection> sections(List<MessageInfo> messages) {
        List<MessageSection> list = new ArrayList<>();
        for (MessageInfo info : messages) {
            list.add(new MessageSection(info));
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSection item) {
        MessageInfo info = item.t;
        boolean invitation = info.getMessageType() == 2;
        int deal = info.getDealStatus();
        // Status text only for a handled invitation whose status indexes the table: status 2 gives
        // the refused text, while 3, 5 or a negative status give none.
        int dealText = invitation && deal > 0 && deal < DEAL_TEXT.length ? DEAL_TEXT[deal] : 0;
        helper.setText(R.id.item_name, info.getTitle())
                .setText(R.id.item_hint, info.getMsgContent())
                .setGone(R.id.btn_agree, invitation && deal == 0)
                .setGone(R.id.btn_refuse, invitation && deal == 0)
                .setGone(R.id.item_status, dealText != 0)
                .addOnClickListener(R.id.btn_agree, R.id.btn_refuse);
        // Skipped when there is no text, since setText with resource 0 would fail and the status
        // view is removed anyway.
        if (dealText != 0) {
            helper.setText(R.id.item_status, dealText);
        }
    }
}
