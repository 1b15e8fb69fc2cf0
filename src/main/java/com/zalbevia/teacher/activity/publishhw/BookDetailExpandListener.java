/*
 * Group-expand listener for BookDetailActivity's expandable list; it holds the activity but takes
 * no action on expand.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.widget.ExpandableListView;

class BookDetailExpandListener implements ExpandableListView.OnGroupExpandListener {
    final BookDetailActivity activity;

    BookDetailExpandListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int i) {
    }
}
