/*
 * Shows a paged list of user messages for the message types passed in the fragment arguments, with
 * pull-to-refresh, load-more, and agree or refuse buttons on invitation rows. initViews builds the
 * adapter, wires the refresh layout, requests page 0 and shows a stored copy of the first page.
 * The callback in loadMessages then updates pageIndex, the load-more switch and the adapter. The
 * views are assigned by the generated binding in createContentView and cleared in onDestroyView,
 * so the network callbacks check refreshLayout for null before touching anything. dealMessage
 * answers an invitation and redraws only that row's status.
 */
package com.dradafen.iot.view.message;

import com.dradafen.iot.common.AppUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ledvance.smart.R;
import com.manridy.applib.utils.BitUtil;
import com.manridy.applib.utils.DisplayUtils;
import com.manridy.applib.utils.LogUtil2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradafen.iot.App;
import com.dradafen.iot.common.CacheKeys;
import com.dradafen.iot.common.EventMessage;
import com.dradafen.iot.common.SpaceItemDecoration;
import com.dradafen.iot.data.bean.MessageSection;
import com.dradafen.iot.helper.AppHelper;
import com.dradafen.iot.view.adpter.CustomLinearLayoutManager;
import com.dradafen.iot.view.base.BaseFragment;
import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.bean.result.MessageInfo;
import com.dradafen.smart.bean.result.MessageResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessageFragment extends BaseFragment {
    RecyclerView              mRvMsg;
    SmartRefreshLayout        refreshLayout;
    MessageListAdapter        adapter;
    /**
     * Next page to request. It resets to 0 on a successful refresh and advances only after a
     * success whose total page count is above it. With getTotalPage() of 3, successive loads
     * request 0, 1, 2 and 3; only the response for page 3 leaves it unchanged and reaches refreshLayout.setEnableLoadMore(false).
     */
    private         int       pageIndex    = 0;
    /**
     * Set after the first successful response, so the AppUtil.putCache write in onSuccess runs once per
     * fragment instance.
     */
    private         boolean   cacheSaved   = false;
    /**
     * The first successful response always goes through adapter.setMessages, even when it came from a
     * load-more call.
     */
    private         boolean   firstLoadDone = false;
    private View emptyView;
    protected Unbinder unbinder;
    /**
     * Message type codes read from the "fragment_message_type" argument; they are passed unchanged
     * to every list request, and a list of exactly one type selects the warning-specific empty
     * text.
     */
    private ArrayList<Integer> messageTypes;

    @Override
    protected void setListeners() {
        // Returning false leaves the long click unconsumed, so it has no effect here.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the fragment's own adapter field, which the listener parameter of
                // the same name shadows; item.t holds the MessageInfo behind the row.
                MessageSection item = UserMessageFragment.this.adapter.getItem(position);
                if (item == null) return;
                MessageInfo messageInfo = item.t;
                if (messageInfo == null) return;
                // Only the agree and refuse child views act; the message's getHId() value goes to
                // dealMessage as the home id, together with the row position to redraw.
                if (view.getId() == R.id.btn_agree) {
                    //同意
                    dealMessage(messageInfo.getHId(), true, item, position);
                } else if (view.getId() == R.id.btn_refuse) {//拒绝
                    dealMessage(messageInfo.getHId(), false, item, position);
                }

            }
        });

    }

    @Override
    protected void initViews() {
        // setListeners reads adapter, so this method has to run before it.
        adapter = new MessageListAdapter(new ArrayList<>());
        mRvMsg.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        mRvMsg.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(App.getInstance(), 16.0F)));
        mRvMsg.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMessages(false);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessages(true);
            }
        });
        // Inflated against the list's parent without attaching; the adapter receives it only after
        // the first successful response, so no empty text shows while the first request is
        // pending.
        emptyView = getLayoutInflater().inflate(R.layout.empty_message, (ViewGroup) mRvMsg.getParent(), false);
        // One requested type gets the no-warning text; any other count gets the general no-message
        // text.
        if (messageTypes.size() == 1) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.user_message_page_no_warn_message);
        } else {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.user_message_page_no_message);
        }
        // The request is issued before the stored MessageResult below is read. Whichever of the
        // two reaches adapter.setMessages last decides the list shown.
        loadMessages(true);
        try {
            // The key is the simple class name, the user id and the language, as onSuccess writes
            // it. A failed read or cast is only logged.
            MessageResult messageResult = AppUtil.getCache(MessageResult.class.getSimpleName() + SYSdk.getCacheInstance().getUserId() + BitUtil.getLanguage(App.getInstance()), MessageResult.class);
            if (messageResult != null) {
                adapter.setMessages(messageResult.getMessageList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvMsg and refreshLayout through the generated binding; a list callback that
        // arrives later finds refreshLayout null and does nothing.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        LogUtil2.debug(tag, this + "onEventMainThread() called with: event = [" + event + "] ");
        if (event == null) {
            return;
        }
        // Only a what of 22301 triggers a refresh; any other value is ignored.
        switch (event.what) {
            case 22301:
                loadMessages(true);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_user_message, container, false);
        // Assigns mRvMsg and refreshLayout; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageTypes = arguments.getIntegerArrayList("fragment_message_type");
        }
        return rootView;
    }

    /**
     * 获取消息列表
     */
    private void loadMessages(final boolean refresh) {
        // A refresh asks for page 0 and sets pageIndex back to 0 once it succeeds; a load-more
        // keeps the current pageIndex.
        SYSdk.getCommonInstance().getUserMessageList(messageTypes, refresh ? 0 : this.pageIndex, 10, new ResultCallBack() {
            @Override
            public void onError(String errorCode, String error) {
                try {
                    if (refreshLayout != null) {
                        AppHelper.processNetworkError(errorCode, error);
                        refreshLayout.finishRefresh();
                        // Passing false reports the load-more as failed; pageIndex is left
                        // unchanged, so the next load-more asks for the same page again.
                        refreshLayout.finishLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object bean) {
                MessageResult messageResult = (MessageResult) bean;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Attached on every success; the adapter shows it only while its list is
                    // empty.
                    adapter.setEmptyView(emptyView);
                    if (refresh) {
                        pageIndex = 0;
                    }
                    // After a refresh with getTotalPage() of 2, pageIndex goes from 0 to 1, so the
                    // next load-more asks for page 1; with getTotalPage() of 0, load-more is
                    // switched off at once.
                    if (messageResult.getTotalPage() <= pageIndex) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // The first success and every refresh use adapter.setMessages; only a later load-more
                    // uses adapter.addMessages.
                    if (!firstLoadDone) {
                        firstLoadDone = true;
                        adapter.setMessages(messageResult.getMessageList());
                    } else if (refresh) {
                        adapter.setMessages(messageResult.getMessageList());
                    } else {
                        adapter.addMessages(messageResult.getMessageList());
                    }
                    // Only the first successful response is written with AppUtil.putCache.
                    if (!cacheSaved) {
                        // The key must match the one initViews reads: simple class name, user id
                        // and language joined with no separator.
                        AppUtil.putCache(MessageResult.class.getSimpleName() + SYSdk.getCacheInstance().getUserId() + BitUtil.getLanguage(App.getInstance()), messageResult);
                        cacheSaved = true;
                    }
                }
            }

        });
    }

    /**
     * 可以用于同意或者拒绝通知
     */
    private void dealMessage(int homeId, boolean agree, MessageSection section, int position) {
        if (section.t == null) {
            return;
        }
        // Agree sends 1 and refuse sends 2; on success the same value becomes the row's deal
        // status.
        SYSdk.getMemberInstance().acceptInvitations(homeId, section.t.getMessageId(), (agree ? 1 : 2), new ResultCallBack() {
            @Override
            public void onSuccess(Object bean) {
                section.t.setDealStatus(agree?1:2);
                adapter.notifyItemChanged(position);//刷新前端处理的状态
                EventBus eventBus = EventBus.getDefault();
                // Posts an EventMessage with what 20000 on the default EventBus after an
                // invitation is answered; source names this method as the sender.
                EventMessage event = CacheKeys.createHolder(20000);
                event.source = "UserMessageFragment APP # dealMessage";
                eventBus.post(event);
            }

            @Override
            public void onError(String errorCode, String error) {
                AppHelper.processNetworkError(errorCode, error);
                // Every error first goes through processNetworkError; only for this code, compared
                // ignoring case, is the row also set to status 4 and redrawn.
                if ("10144".equalsIgnoreCase(errorCode)) {//已经处理 就要更新列表
                    section.t.setDealStatus(4);//已经处理
                    adapter.notifyItemChanged(position);//刷新前端处理的状态
                }
            }
        });
    }

}
