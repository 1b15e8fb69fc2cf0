/*
 * Click handler that reloads the competition detail with true passed, the counterpart of the hide
 * listener.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventCompetitionShowClickListener implements View.OnClickListener{

    final ShareClickListener host;

    EventCompetitionShowClickListener(ShareClickListener host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.loadDetailWithRefresh(true);
    }
}
