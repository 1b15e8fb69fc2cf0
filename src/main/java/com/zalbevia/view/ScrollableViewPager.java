package com.zalbevia.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager turned a page at a time by buttons through arrowScroll, with a View.FOCUS_* direction
 * (FOCUS_BACKWARD or FOCUS_LEFT goes back, FOCUS_FORWARD or FOCUS_RIGHT on).
 */
public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
