// Stand-in for SmartRefreshLayout's SpinnerStyle (not served by any registry).
package com.scwang.smartrefresh.layout.b;

public enum c_2 {
    Translate, Scale, FixedBehind
}
