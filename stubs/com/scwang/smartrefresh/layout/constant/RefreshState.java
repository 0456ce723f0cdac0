// Stand-in for SmartRefreshLayout 1.x RefreshState (com.scwang.smartrefresh.layout.constant, not served): the states a header shows.
package com.scwang.smartrefresh.layout.constant;

/**
 * Fewer states than the library's enum, which also has canceled, released and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, Loading
}
