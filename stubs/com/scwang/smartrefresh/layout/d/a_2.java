// Stand-in for SmartRefreshLayout's OnLoadMoreListener (not served by any registry).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

public interface a_2 {
    void a(j refreshLayout);
}
