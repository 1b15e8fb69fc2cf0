/*
 * Calls switchMode on the activity, then opens QuestionBankSearchActivity from activity.mActivity
 * with the byte argument 2.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.search.QuestionBankSearchActivity;

class OpenSearchClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    OpenSearchClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode();
        QuestionBankSearchActivity.start(activity.mActivity, (byte) 2);
    }
}
