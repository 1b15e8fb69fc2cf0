/*
 * Keeps a custom horizontal scroll view in step with its adapter's data. A data change rebuilds
 * the scroll view. Invalidation removes every child of the scroll view's first child, which must
 * be a ViewGroup.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.database.DataSetObserver;
import android.view.ViewGroup;

class ScrollObserver extends DataSetObserver {
    final TCHorizontalScrollView scrollView;

    ScrollObserver(TCHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        scrollView.rebuild();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        ((ViewGroup) scrollView.getChildAt(0)).removeAllViews();
    }
}
