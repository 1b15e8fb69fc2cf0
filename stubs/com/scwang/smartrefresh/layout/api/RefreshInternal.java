// Stand-in for SmartRefreshLayout's RefreshInternal (not served by any registry): callbacks a header or footer gets.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Initialised with the kernel, its height and the largest drag height. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Pulling: percent of the height, offset, height, largest drag height. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** Released and moving back. */
    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    /** Released past the trigger. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** Refreshing or loading starts. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Finished; returns how long (ms) to show the result before moving back. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** Whether it follows horizontal drags. */
    boolean isSupportHorizontalDrag();

    /** The layout's state changed. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
