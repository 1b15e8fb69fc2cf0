/*
 * Exit handler for SongActivity: it puts the activity's homework back into the shared
 * HomeworkManager, posts a BookSelectEvent on the event bus, then finishes the activity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

class SongExitClickListener implements android.view.View.OnClickListener {

    final SongActivity activity;

    SongExitClickListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeworkManager.getInstance(activity).setHomework(activity.homework);
        EventBusManager.getInstance().post(new EventMessages.BookSelectEvent());
        activity.finish();
    }
}
