/*
 * Opens the competition screen's share dialog with two listeners,
 * EventCompetitionShowClickListener and EventCompetitionHideClickListener, each built with this
 * instance.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final EventCompetitionDetailActivity activity;

    ShareClickListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showShareDialog(new EventCompetitionShowClickListener(this), new EventCompetitionHideClickListener(this));
    }
}
