/*
 * Runnable that chooses how to continue. With questionIndex 0 it requests play directly. On a
 * non-zero topic it sets pageChanging and moves the pager, so the page listener does the submit.
 * Otherwise it posts a QuestionSubmitEvent for the current question, or refreshes everything when
 * there is none.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class NewClickReadPageRunnable implements Runnable {
    final NewClickReadActivity activity;
    NewClickReadPageRunnable(NewClickReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.questionIndex == 0) {
            activity.requestPlay();
        } else if (activity.homeworkManager.getCurrentTopicIndex() != 0) {
            // The flag must be set before setCurrentItem, because the listener reads it inside
            // onPageSelected.
            activity.pageChanging = true;
            activity.viewPager.setCurrentItem(activity.homeworkManager
                    .getCurrentTopicIndex());
        } else if(activity.homeworkManager.getCurrentQuestion() != null){
            EventBusManager.getInstance().post(new EventMessages.QuestionSubmitEvent().setData(activity.homeworkManager
                            .getCurrentQuestion()));
        } else {
            activity.refreshAll();
        }
    }
}
