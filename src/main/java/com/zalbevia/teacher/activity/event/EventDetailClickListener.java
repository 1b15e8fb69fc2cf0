/*
 * Click handler that opens the activity's rule dialog by delegating to showRuleDialog; it holds no
 * state besides the activity.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class EventDetailClickListener implements View.OnClickListener {

    final EventDetailActivity activity;

    EventDetailClickListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRuleDialog();
    }
}
