/*
 * Retry button on the network-error hint: a click reloads the change-log list's first page through
 * the parent callback's activity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangeLogNetRetryListener implements View.OnClickListener {

    final ChangeLogListCallback parent;

    ChangeLogNetRetryListener(ChangeLogListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadFirstPage();
    }
}
