package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (the library can't be had): the states of a pull-to-refresh
 * layout, which the project's refresh-state listener hears.
 */
public enum RefreshState {
    /**
     * Only five of the library's states: its refresh states, such as Refreshing, are missing.
     */
    None,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
