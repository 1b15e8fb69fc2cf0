// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry): what listeners may call back.
package com.scwang.smartrefresh.layout.a;

public interface j {
    /** Finishes loading more, with success or failure. */
    void m(boolean success);

    /** Enables or disables loading more. */
    void o(boolean enabled);
}
