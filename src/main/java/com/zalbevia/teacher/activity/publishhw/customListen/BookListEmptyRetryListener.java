package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

/**
 * Tapping the empty hint hides it only when refreshLayout.autoRefresh() returns true.
 */
class BookListEmptyRetryListener implements View.OnClickListener {
    final BookListCallback parent;

    BookListEmptyRetryListener(BookListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.materialListRefreshLayout.autoRefresh()) {
            parent.activity.hideHintView();
        }
    }
}
