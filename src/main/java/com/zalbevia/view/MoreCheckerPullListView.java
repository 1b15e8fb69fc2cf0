/*
 * Combines the list's own load-more rule with an optional MoreChecker, which is consulted with the
 * footer row.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalbevia.view.pulllistview.PullListView;

/**
 * PullListView whose load-more can also be vetoed by a MoreChecker, as a PinnedSectionListView's.
 */
public class MoreCheckerPullListView extends PullListView {

    private PinnedSectionListView.MoreChecker moreChecker;

    public MoreCheckerPullListView(Context context) {
        super(context);
    }

    public MoreCheckerPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasMoreListener(PinnedSectionListView.MoreChecker moreChecker) {
        this.moreChecker = moreChecker;
    }

    @Override
    protected boolean canLoadMore() {
        // Both must agree. A null checker adds no condition, and it is asked only when
        // super.canLoadMore returns true.
        return super.canLoadMore() && (moreChecker == null || moreChecker.hasMore(getFooterRow()));
    }
}
