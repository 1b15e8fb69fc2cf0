package com.zalbevia.view.pulllistview;

import android.animation.ValueAnimator;

/**
 * Applies each step of the header animation to the list's pull header.
 */
class HeaderHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    final PullListView listView;

    HeaderHeightUpdater(PullListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listView.onHeaderAnimated((Integer) animation.getAnimatedValue());
    }
}
