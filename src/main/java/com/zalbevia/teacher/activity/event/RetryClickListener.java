/*
 * Retry button for a failed event detail load: it hides the hint view and calls loadEventDetail
 * again. The callback is held only to reach its activity.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CompetitionDetailCallback detailCallback;

    RetryClickListener(CompetitionDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onClick(View view) {
        detailCallback.activity.hideHintView();
        detailCallback.activity.loadEventDetail();
    }
}
