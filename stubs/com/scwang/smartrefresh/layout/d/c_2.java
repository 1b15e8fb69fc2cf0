// Stand-in for SmartRefreshLayout's OnRefreshListener (not served by any registry).
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

public interface c_2 {
    void a_(j refreshLayout);
}
