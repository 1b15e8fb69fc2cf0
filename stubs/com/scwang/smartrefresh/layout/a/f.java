// Stand-in for SmartRefreshLayout's RefreshFooter (not served by any registry).
package com.scwang.smartrefresh.layout.a;

public interface f extends h {
    /** Sets whether all data is loaded; returns whether the footer shows it. */
    boolean a(boolean noMoreData);
}
