/*
 * Tap handler for the error hint after a failed detail load. It requests the announcement again
 * through loadDetail.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

final class RetryDetailListener implements View.OnClickListener {
    final DetailLoadCallback parent;

    RetryDetailListener(DetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.loadDetail();
    }
}
