// Stand-in for SmartRefreshLayout's RefreshKernel (not served by any registry): the layout a header or footer belongs to.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
