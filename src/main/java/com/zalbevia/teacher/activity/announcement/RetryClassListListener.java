/*
 * Tap handler for the error hint after a failed class list load. It starts the request again
 * through loadClasses.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class RetryClassListListener implements View.OnClickListener {
    final ClassListLoadCallback parent;

    RetryClassListListener(ClassListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadClasses();
    }
}
