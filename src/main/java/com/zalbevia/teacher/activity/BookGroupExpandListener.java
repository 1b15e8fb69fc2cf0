/*
 * Group expand listener for the book detail list. It keeps the activity but does nothing when a
 * group opens.
 */
package com.zalbevia.teacher.activity;

import android.widget.ExpandableListView;

class BookGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final BookDetailActivity activity;

    BookGroupExpandListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
