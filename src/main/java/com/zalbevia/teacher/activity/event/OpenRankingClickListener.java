/*
 * Opens the ranking screen for the current event, passing the activity's mActivity and eventId.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class OpenRankingClickListener implements View.OnClickListener {
    final EventCompetitionDetailActivity activity;

    OpenRankingClickListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventRankingActivity.start(activity.mActivity, activity.eventId);
    }
}
