/*
 * Selects tab 1 and reloads its works from page 1 behind a transparent loading overlay. Tapping
 * the tab that is already selected does nothing, so no duplicate request is sent.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class FilterOneClickListener implements View.OnClickListener {
    final EventCompetitionDetailActivity activity;

    FilterOneClickListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTab != 1) {
            activity.selectedTab = 1;
            activity.updateTabs();
            activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
            activity.loadWorks(1);
        }
    }
}
