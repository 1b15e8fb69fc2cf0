/*
 * Retry button on the empty-list hint: a click asks the change-log activity to load its first page
 * again.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangeLogEmptyRetryListener implements View.OnClickListener {

    final ChangeLogListCallback parent;

    ChangeLogEmptyRetryListener(ChangeLogListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadFirstPage();
    }
}
