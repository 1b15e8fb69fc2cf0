/*
 * Click handler that only opens SystemQuestionBankActivity from the activity's mActivity; it
 * changes nothing on the current screen.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class OpenSystemBankClickListener implements View.OnClickListener {

    final MyQuestionListActivity activity;

    OpenSystemBankClickListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击进入系统題库
        SystemQuestionBankActivity.start(activity.mActivity);
    }
}
