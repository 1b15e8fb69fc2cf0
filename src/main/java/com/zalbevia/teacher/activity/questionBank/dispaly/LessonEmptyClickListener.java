/*
 * When the empty hint from DetailCallback is tapped, opens the system question bank, started from
 * the activity held by that callback.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class LessonEmptyClickListener implements View.OnClickListener{
    final DetailCallback callback;
    LessonEmptyClickListener(DetailCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        SystemQuestionBankActivity.start(callback.activity.mActivity);
    }
}
