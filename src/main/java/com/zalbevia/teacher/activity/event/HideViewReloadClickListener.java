/*
 * Retry handler that hides the view given at construction, not the clicked view v, then shows a
 * transparent loading overlay and reloads the works from page 1.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class HideViewReloadClickListener implements View.OnClickListener {

    final EventCompetitionDetailActivity activity;
    final View view;

    HideViewReloadClickListener(EventCompetitionDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        activity.loadWorks(1);
    }
}
