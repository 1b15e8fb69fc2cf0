package com.zalbevia.teacher.activity.publishhw.customListen;

import android.view.View;

/**
 * Tapping the no-network hint hides it only when refreshLayout.autoRefresh() returns true.
 */
class BookListNetRetryListener implements View.OnClickListener {
    final BookListCallback parent;

    BookListNetRetryListener(BookListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.materialListRefreshLayout.autoRefresh()) {
            parent.activity.hideHintView();
        }
    }
}
