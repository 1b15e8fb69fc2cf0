/*
 * Click handler that asks the competition detail screen, through the share listener's activity, to
 * reload its detail with false passed.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventCompetitionHideClickListener implements View.OnClickListener{

    final ShareClickListener host;

    EventCompetitionHideClickListener(ShareClickListener host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.loadDetailWithRefresh(false);
    }
}
