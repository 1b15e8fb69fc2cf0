// Stand-in for SmartRefreshLayout's SpinnerStyle (not served by any registry).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
