// Stand-in for SmartRefreshLayout's RefreshInternal (not served by any registry): callbacks a header or footer gets.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public interface h {
    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Initialised with the kernel, its height and the largest drag height. */
    void a(i kernel, int height, int maxDragHeight);

    /** Pulling: percent of the height, offset, height, largest drag height. */
    void a(float percent, int offset, int height, int maxDragHeight);

    /** Released and moving back. */
    void b(float percent, int offset, int height, int maxDragHeight);

    /** Released past the trigger. */
    void a(j layout, int height, int maxDragHeight);

    /** Refreshing or loading starts. */
    void b(j layout, int height, int maxDragHeight);

    /** Finished; returns how long (ms) to show the result before moving back. */
    int a(j layout, boolean success);

    void a(float percentX, int offsetX, int offsetMax);

    /** Whether it follows horizontal drags. */
    boolean a();

    /** The layout's state changed. */
    void a(j layout, b_2 oldState, b_2 newState);
}
