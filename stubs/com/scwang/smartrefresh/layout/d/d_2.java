// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served by any registry).
package com.scwang.smartrefresh.layout.d;

public interface d_2 extends a_2, c_2 {
}
