/*
 * Builds a matching header and footer, tints both labels from the given color resource ids, puts
 * them on a SmartRefreshLayout, and then applies fixed drag and scroll settings.
 */
package com.zalbevia.view.smartRefreshLayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshStyler {
    /**
     * The color varargs are resource ids, not color ints. Each view uses only the first one, and
     * an empty list leaves the text colors as the layouts set them.
     */
    public static void setup(SmartRefreshLayout mRefreshLayout, Context context, int ...color) {
        TraditionalRefreshHeader header = new TraditionalRefreshHeader(context);
        TraditionalRefreshFooter footer = new TraditionalRefreshFooter(context);
        header.setColors(color);
        footer.setColors(color);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setRefreshFooter(footer);
        configureLayout(mRefreshLayout);
    }

    /**
     * The header is 80 high and the footer 60. The drag rates cap pulling at 200 and 120. A
     * trigger rate of 1 means the action starts on release past the full height. Auto load-more
     * and over-scroll bounce and drag are turned off.
     */
    private static void configureLayout(SmartRefreshLayout mRefreshLayout) {
        mRefreshLayout.setHeaderHeight(80.0f);
        mRefreshLayout.setHeaderMaxDragRate(2.5f);
        mRefreshLayout.setHeaderTriggerRate(1.0f);
        mRefreshLayout.setFooterHeight(60.0f);
        mRefreshLayout.setFooterMaxDragRate(2.0f);
        mRefreshLayout.setFooterTriggerRate(1.0f);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }
}
