// Stand-in for SmartRefreshLayout's RefreshHeader (not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
