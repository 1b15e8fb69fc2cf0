/*
 * Group collapse listener for the book detail list. It keeps the activity but does nothing when a
 * group closes.
 */
package com.zalbevia.teacher.activity;

import android.widget.ExpandableListView;

class BookGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final BookDetailActivity activity;

    BookGroupCollapseListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }
}
