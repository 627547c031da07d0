package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshState (the library can't be had): the states of a pull-to-refresh
 * layout that the project's load-more footer shows.
 */
public enum RefreshState {
    None,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
