/*
 * Click handler that stores the activity's homework in the shared HomeworkManager instance, then
 * posts a BookSelectEvent and finishes the activity, so the homework is stored before the event
 * goes out.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;

class SaveAndExitClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    SaveAndExitClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        HomeworkManager.getInstance(activity).setHomework(activity.homework);
        EventBusManager.getInstance().post(new EventMessages.BookSelectEvent());
        activity.finish();
    }
}
