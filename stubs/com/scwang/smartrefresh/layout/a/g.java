// Stand-in for SmartRefreshLayout's RefreshHeader (not served by any registry).
package com.scwang.smartrefresh.layout.a;

public interface g extends h {
}
