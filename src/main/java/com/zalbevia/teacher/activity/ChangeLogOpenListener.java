/*
 * Click handler on the about screen that opens the change log list, using the about activity as
 * the starting context.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangeLogOpenListener implements View.OnClickListener {
    final AboutActivity activity;

    ChangeLogOpenListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChangeLogListActivity.start(activity);
    }
}
