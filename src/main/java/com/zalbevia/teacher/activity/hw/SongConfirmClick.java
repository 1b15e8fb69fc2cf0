/*
 * Confirm handler for the song screen. It hands its homework to the HomeworkManager singleton,
 * posts a BookSelectEvent and finishes. The homework is set before the post, so subscribers
 * already see it.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

class SongConfirmClick implements View.OnClickListener {
    final SongActivity activity;
    SongConfirmClick(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeworkManager.getInstance(activity).setHomework(activity.homework);
        EventBusManager.getInstance().post(new EventMessages.BookSelectEvent());
        activity.finish();
    }
}
