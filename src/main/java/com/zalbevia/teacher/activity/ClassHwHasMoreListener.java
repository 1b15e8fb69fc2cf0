package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.view.PinnedSectionListView;

/**
 * More pages are offered while the last page came back full (15 homeworks).
 */
class ClassHwHasMoreListener implements PinnedSectionListView.MoreChecker {

    final ClassHwListActivity activity;

    ClassHwHasMoreListener(ClassHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore(View moreView) {
        return activity.response != null && activity.response.classHwList != null
                && activity.response.classHwList.size() >= 15;
    }
}
