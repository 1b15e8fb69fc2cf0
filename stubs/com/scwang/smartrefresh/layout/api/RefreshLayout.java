// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry): what listeners may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Finishes loading more, with success or failure. */
    RefreshLayout finishLoadMore(boolean success);

    /** Enables or disables loading more. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
