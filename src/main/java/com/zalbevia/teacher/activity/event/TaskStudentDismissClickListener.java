/*
 * Click handler on the student list's empty layout that starts a pull refresh and hides the layout
 * once the refresh has started.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class TaskStudentDismissClickListener implements View.OnClickListener {

    final TaskStudentListActivity activity;

    TaskStudentDismissClickListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // emptyLayout is hidden only when autoRefresh() returns true.
        if (activity.refreshLayout.autoRefresh()) {
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
