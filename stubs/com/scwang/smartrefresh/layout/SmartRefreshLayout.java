// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served): a container that hosts its content, shows its header on a pull down and calls the refresh and load-more listeners.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub has no load-more footer. A pull up moves the content, but no
 * loading view shows.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private ClassicsHeader mHeader;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    /** Pull distance past which a release refreshes or loads. */
    private final int mTriggerHeight;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader)
                mHeader = (ClassicsHeader) getChildAt(i);
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader)
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            else
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** True when some view inside can still scroll that way, so the gesture is its own. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE)
            return false;
        if (view.canScrollVertically(direction))
            return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction))
                    return true;
            }
        }
        return false;
    }

    private boolean startDrag(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop)
            return false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && canScroll(child, dy > 0 ? -1 : 1))
                return false;
        }
        if (dy > 0 ? !mEnableRefresh : !mEnableLoadMore)
            return false;
        mPullDown = dy > 0;
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging)
                    startDrag(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && !startDrag(dy))
                    return false;
                int offset = (int) (dy / 2);
                moveTo(mPullDown ? Math.max(0, offset) : Math.min(0, offset));
                if (mPullDown)
                    setState(mOffset >= mTriggerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else
                    setState(RefreshState.PullUpToLoad);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging)
                    return false;
                mDragging = false;
                if (mPullDown && mOffset >= mTriggerHeight) {
                    startRefresh();
                } else if (!mPullDown && -mOffset >= mTriggerHeight) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                return true;
        }
        return false;
    }

    private void moveTo(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setTranslationY(offset);
    }

    private void animateTo(int offset) {
        if (mAnimator != null)
            mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state)
            mHeader.onStateChanged(this, old, state);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mTriggerHeight);
        if (mRefreshListener != null)
            mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // The library keeps its footer in view while loading until finishLoadMore is called. Here
        // the content springs back at once.
        animateTo(0);
        if (mLoadMoreListener != null)
            mLoadMoreListener.onLoadMore(this);
    }

    /** Shows the header and refreshes as if pulled, when refresh is enabled and nothing runs. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None)
            return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also switches load-more on, unless setEnableLoadMore has chosen. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore)
            mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            // The header keeps its "completed" line while it slides away.
            mState = RefreshState.None;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /** Ends loading; success only tells whether the page came, the state ends either way. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // In the library, finishLoadMore(false) shows a failure line in its footer. This stub
        // ignores success.
        if (mState == RefreshState.Loading)
            setState(RefreshState.None);
        return this;
    }
}
