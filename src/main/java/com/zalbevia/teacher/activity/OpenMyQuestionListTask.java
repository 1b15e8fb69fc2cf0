/*
 * Runnable that opens MyQuestionListActivity from GlobalNavigationActivity's host screen, and it
 * takes no parameters from the activity.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.questionBank.dispaly.MyQuestionListActivity;

class OpenMyQuestionListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenMyQuestionListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyQuestionListActivity.start(activity.mActivity);
    }
}
