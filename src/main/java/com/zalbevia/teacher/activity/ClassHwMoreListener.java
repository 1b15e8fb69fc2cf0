/*
 * Load-more listener of the class homework list. When the list asks for more, it has the screen
 * load the next page.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.PinnedSectionListView;

class ClassHwMoreListener implements PinnedSectionListView.MoreListener {

    final ClassHwListActivity activity;

    ClassHwMoreListener(ClassHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
