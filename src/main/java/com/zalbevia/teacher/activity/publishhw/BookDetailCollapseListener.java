/*
 * Group-collapse listener for BookDetailActivity's expandable list; it holds the activity but does
 * nothing when a group collapses.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.widget.ExpandableListView;

class BookDetailCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final BookDetailActivity activity;

    BookDetailCollapseListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int i) {
    }
}
