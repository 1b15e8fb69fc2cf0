package com.zalbevia.teacher.activity.publishhw.customListen;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class SlowSmoothScroller extends LinearSmoothScroller{
    final EditCustomListenReadActivity.SmoothScrollLayoutManager manager;

    SlowSmoothScroller(EditCustomListenReadActivity.SmoothScrollLayoutManager manager, Context context) {
        super(context);
        this.manager=manager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The time per pixel shrinks as scrollSpeed grows. At 160 dpi, distance 1 gives 120/160
        // = 0.75 ms and distance 10 gives 30/160 ≈ 0.19 ms.
        return (20f + 100f/manager.scrollSpeed) / (displayMetrics.densityDpi);
    }
}
