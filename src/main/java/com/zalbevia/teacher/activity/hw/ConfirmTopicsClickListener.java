/*
 * Click listener that clears the confirmed flag of every topic in the activity's homework, stores
 * that homework in the shared HomeworkManager, posts a BookSelectEvent and closes the screen.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.event.EventMessages.BookSelectEvent;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Topic;

/**
 * Resets the topic confirmations, stores the homework and closes the screen.
 */
class ConfirmTopicsClickListener implements View.OnClickListener {
    final HwCommonActivity activity;

    ConfirmTopicsClickListener(final HwCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // 题目确认之前重置
        if (null != activity.homework.topics && activity.homework.topics.size() > 0) {
            for (Topic topic : activity.homework.topics) {
                topic.setConfirmed(false);
            }
        }
        // The reset runs before this call so the stored homework carries no confirmations; a null
        // or empty topic list is skipped and the homework is stored as it is.
        HomeworkManager.getInstance(activity).setHomework(activity.homework);

        EventBusManager.getInstance().post(new BookSelectEvent());
        activity.finish();
    }
}
