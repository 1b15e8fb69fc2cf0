/*
 * Confirm handler for the mix screen. It resets every topic, hands the homework to the
 * HomeworkManager singleton, posts a BookSelectEvent and closes the activity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Topic;

class HwMixConfirmClick implements View.OnClickListener {
    final HwMixActivity activity;
    HwMixConfirmClick(HwMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A homework with null or empty topics skips the reset and goes straight to the hand-off.
        if(activity.homework.topics != null && activity.homework.topics.size() > 0) {
            for(Topic topic: activity.homework.topics) {
                // 重置为未确认
                topic.setConfirmed(false);
            }
        }
        // The homework is stored before the event is posted, so subscribers can already read it.
        HomeworkManager.getInstance(activity).setHomework(activity.homework);
        EventBusManager.getInstance().post(new EventMessages.BookSelectEvent());
        activity.finish();
    }
}
