// Stand-in for SmartRefreshLayout's RefreshState (not served by any registry).
package com.scwang.smartrefresh.layout.b;

public enum b_2 {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
