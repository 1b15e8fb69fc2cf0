// Stand-in for SmartRefreshLayout's RefreshFooter (not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Sets whether all data is loaded; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
