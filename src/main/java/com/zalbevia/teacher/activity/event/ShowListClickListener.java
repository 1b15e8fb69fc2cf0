/*
 * Expands the introduction by hiding the view-all container and making introduceView visible.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {
    final EventCompetitionDetailActivity activity;

    ShowListClickListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewAllContainer.setVisibility(View.GONE);
        activity.introduceView.setVisibility(View.VISIBLE);
    }
}
