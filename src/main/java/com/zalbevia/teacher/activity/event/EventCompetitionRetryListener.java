/*
 * Click handler on the no-network hint that restarts media preloading and refresh on the
 * competition screen, reaching it through the failed callback's activity.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventCompetitionRetryListener implements View.OnClickListener {

    final EventCompetitionProgressCallback callback;

    EventCompetitionRetryListener(EventCompetitionProgressCallback parent){
        callback = parent;
    }

    @Override
    public void onClick(View v) {
        callback.activity.preloadMediaThenRefresh();
    }
}
