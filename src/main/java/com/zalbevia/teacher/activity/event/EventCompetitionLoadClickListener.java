/*
 * Click handler that hides the view given at construction, shows a transparent loading indicator
 * and requests the first page of works on the competition detail screen.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class EventCompetitionLoadClickListener implements View.OnClickListener{

    final EventCompetitionDetailActivity activity;
    final View view;

    EventCompetitionLoadClickListener(EventCompetitionDetailActivity activity,View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The stored view is hidden, not the clicked view v, so the two may differ.
        view.setVisibility(View.GONE);
        activity.showLoading("",BaseActivity.STYLE_TRANSPARENT);
        activity.loadWorks(1);
    }
}
